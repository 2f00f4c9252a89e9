/*
 * Shows one class's details as a single list: one title row per string in the data list, valued
 * from the ClassInfo given to the constructor, then one weekday row per entry of its term_list.
 * getItemCount, getItemViewType and onBindViewHolder share one position layout: an optional header
 * first, then the title rows, the term rows, and a footer or load-more slot last. A change to one
 * of them must be matched in the others.
 */
package com.ixrovik.trainfans.ERP.Class.View;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.utils.AppUtil;
import com.ixrovik.trainfans.Base.BaseAdapter;
import com.ixrovik.trainfans.ERP.Class.Controller.ChangeClassPlanAct;
import com.ixrovik.trainfans.ERP.Class.Model.ClassInfo;
import com.ixrovik.trainfans.ERP.Class.Model.ClassTerm;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;

import java.util.ArrayList;

public class ClassBaseInfoAdapter extends BaseAdapter<String> {


    /**
     * Source of the title rows' values and of the term rows. getItemCount and the term binder read
     * term_list directly, so it must be non-null before the list is shown.
     */
    ClassInfo mClassInfo;
    public ClassBaseInfoAdapter(Context context, ArrayList<String> items,ClassInfo classInfo){
        super(context,items);
        mClassInfo = classInfo;
    }

    @Override
    protected int getResourceId() {
        return R.layout.viewholder_baseinfo_layout;
    }

    @Override
    public int getItemCount() {
        // Counts one slot each for the header, the footer and the load-more flag, plus the titles
        // and the terms. For example, a header, 4 titles and 3 terms give 8.
        int begin = 0;
        if (mHeaderView != null) {
            begin++;
        }

        if (mFooterView != null) {
            begin++;
        }

        if (mCanLoadMore) {
            begin++;
        }

        return begin+mDatas.size()+mClassInfo.term_list.size();
    }


    // view types: 0 header, 1 base info row, 2 footer / load more, 3 weekday row
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 wraps the header. Type 2 wraps the footer and falls back to the load-more view
        // only when no footer is set. An unknown type returns null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new RecyclerView.ViewHolder(mHeaderView) {
                };
                break;
            case 2:
                if (mFooterView != null) {
                    holder = new RecyclerView.ViewHolder(mFooterView) {
                    };
                } else {
                    holder = new RecyclerView.ViewHolder(mLoadMoreView.getView()) {
                    };
                }
                break;
            case 1:
                View view = mInflater.inflate(this.getResourceId(), parent, false);
                holder  = onCreateItemHolderViewHolder(view);
                break;
            case 3:
                // Term rows inflate their own layout rather than getResourceId's, and they have
                // their own view type, so a title holder is never recycled into a term row.
                View view_second = mInflater.inflate(R.layout.viewholder_weekday_layout, parent, false);
                holder  = new WeekDayViewHolder(view_second,mContext);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        // Check order matters: header at 0, then the last slot when a footer or load-more is
        // shown, then title rows, then term rows. The title rows end after the header slot, if
        // one is set.
        if (position == 0 && mHeaderView != null) {
            return 0;
        } else if (position == getItemCount() - 1 && (mCanLoadMore || mFooterView != null)) {
            return 2;
        } else if(position<mDatas.size()+(mHeaderView == null ? 0 : 1))
        {
            // Take a header, 4 titles, 3 terms and no footer or load-more. The count is 8,
            // position 0 is type 0, positions 1 to 4 are below 5 and so type 1, and positions 5 to
            // 7 are type 3.
            return 1;
        }
        else
        {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                break;
            case 1:
                // Removing the header slot makes title indexes start at 0, in step with mDatas.
                onBindContentViewHolder(holder, position - (mHeaderView == null ? 0 : 1));
                if (mOnRecyclerViewScroll != null) {
                    mOnRecyclerViewScroll.onScroll(position);
                }
                // Position 0 is a title row only when there is no header, so the refresh callback
                // can fire only then. The flag is cleared first, so the callback is not called
                // again while the flag stays false.
                if (mRefreshMore && (mRListener != null) && position == 0) {
                    mRefreshMore = false;
                    mRListener.OnRefreshMore();
                }
                break;
            case 3:
                // The term index subtracts the header slot and the titles; in the case above,
                // position 5 maps to term 0.
                onBindSecondContentViewHolder(holder, position - (mHeaderView == null ? 0 : 1)-mDatas.size());
                break;
            case 2:
                // Binding the last slot is what triggers loading more. It does nothing when only a
                // footer is shown.
                if (mCanLoadMore && mListener != null) {
                    mListener.OnLoadMore();
                }
                break;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View view) {
        return new ItemViewHolder(view,mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder)holder;

        itemHolder.mTitle.setText(mDatas.get(position));



        // Values follow the order of the caller's title list: 0 subject, 1 class name, 2 begin
        // time, 3 teacher. Later indexes get only their title text and divider.
        switch (position)
        {
            case 0: //课位
                itemHolder.mContent.setText(mClassInfo.subject_name);
                // Each case sets all three visibilities because a recycled holder may come from
                // the teacher row, which hides the content and shows the add button.
                itemHolder.mAddImg.setVisibility(View.GONE);
                itemHolder.mBlankView.setVisibility(View.GONE);
                itemHolder.mContent.setVisibility(View.VISIBLE);
                break;
            case 1: //班级名
                itemHolder.mContent.setText(mClassInfo.excute_name);
                itemHolder.mAddImg.setVisibility(View.GONE);
                itemHolder.mBlankView.setVisibility(View.GONE);
                itemHolder.mContent.setVisibility(View.VISIBLE);
                break;
            case 2: //开课时间
                itemHolder.mContent.setText(mClassInfo.begin_time);
                itemHolder.mAddImg.setVisibility(View.GONE);
                itemHolder.mBlankView.setVisibility(View.GONE);
                itemHolder.mContent.setVisibility(View.VISIBLE);
                break;
            case 3: //老师  分 机构角度或老师角度
                // Institution users see the teacher's name as text. Other users get an add button
                // and a spacer instead.
                if(UserInfoMangager.getIsInstitutionRole(mContext))
                {
                    itemHolder.mContent.setText(mClassInfo.getTeacherName());
                    itemHolder.mAddImg.setVisibility(View.GONE);
                    itemHolder.mBlankView.setVisibility(View.GONE);
                    itemHolder.mContent.setVisibility(View.VISIBLE);
                }
                else
                {
                    itemHolder.mContent.setVisibility(View.GONE);
                    itemHolder.mAddImg.setVisibility(View.VISIBLE);
                    itemHolder.mBlankView.setVisibility(View.VISIBLE);
                    // The button opens ChangeClassPlanAct with this class's excute_id as an extra.
                    // The listener is set only in this branch.
                    itemHolder.mAddImg.setOnClickListener(v->{
                        Intent mIntent  = new Intent(mContext, ChangeClassPlanAct.class);
                        mIntent.putExtra("excute_id",mClassInfo.excute_id);
                        mContext.startActivity(mIntent);
                    });
                }
                break;
            default:
                break;

        }

        // The last title row's divider spans the full width. Others get a left margin from
        // AppUtil.dip2px(mContext, 12.0f).
        boolean isLastItem = (position==mDatas.size()-1);

        RelativeLayout.LayoutParams lineParam = (RelativeLayout.LayoutParams)itemHolder.mLine.getLayoutParams();
        if(isLastItem)
            lineParam.setMargins(0,0,0,0);
        else
            lineParam.setMargins(AppUtil.dip2px(mContext, 12.0f),0,0,0);


        itemHolder.mLine.setLayoutParams(lineParam);

    }


    /**
     * Binds a term row by its index within term_list. The day description becomes the title and
     * the begin and end times joined by "-" become the content; e.g. 09:00 and 10:30 show
     * "09:00-10:30".
     */
    protected void onBindSecondContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeekDayViewHolder itemHolder = (WeekDayViewHolder)holder;
        ClassTerm  term = mClassInfo.term_list.get(position);
        itemHolder.mTitle.setText(term.week_day_desc);
        itemHolder.mContent.setText(term.term_begin_time+"-"+term.term_end_time);
        // The divider rule matches the title rows: only the last term's divider spans the full
        // width.
        boolean isLastItem = (position==mClassInfo.term_list.size()-1);
        RelativeLayout.LayoutParams lineParam = (RelativeLayout.LayoutParams)itemHolder.mLine.getLayoutParams();
        if(isLastItem)
            lineParam.setMargins(0,0,0,0);
        else
            lineParam.setMargins(AppUtil.dip2px(mContext, 12.0f),0,0,0);
        itemHolder.mLine.setLayoutParams(lineParam);
    }

    /**
     * View holder for a term row. ButterKnife.bind fills its fields in the constructor, and mView
     * keeps the row root.
     */
    public static class WeekDayViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.tv_cell_title)
        TextView mTitle;

        @Bind(R.id.tv_right_content)
        TextView mContent;

        @Bind(R.id.line)
        View mLine;

        View    mView;

        public WeekDayViewHolder(View itemView,Context context)
        {
            super(itemView);
            ButterKnife.bind(this,itemView);
            mView = itemView;
        }
    }

    /**
     * View holder for a title row. Besides the title and content it holds the add button and blank
     * spacer, which only the teacher row shows, and only for non-institution users.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.tv_cell_title)
        TextView mTitle;

        @Bind(R.id.tv_right_content)
        TextView mContent;

        @Bind(R.id.addBt)
        ImageView mAddImg;

        @Bind(R.id.line)
        View mLine;

        @Bind(R.id.blank_view)
        View mBlankView;

        View    mView;

        public ItemViewHolder(View itemView,Context context)
        {
            super(itemView);
            ButterKnife.bind(this,itemView);
            mView = itemView;
        }
    }

}
