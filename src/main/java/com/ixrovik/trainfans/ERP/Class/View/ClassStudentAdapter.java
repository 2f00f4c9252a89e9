/*
 * Shows students as RecyclerView rows through BaseAdapter hooks. Each row gives the student's
 * name, a sex icon and passed over total sessions, with an optional arrow controlled by
 * setShowArrow. Binding installs a click listener on the row root that reports the position to
 * mItemClickListener through onItemClicked.
 */
package com.ixrovik.trainfans.ERP.Class.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.utils.AppUtil;
import com.ixrovik.trainfans.Base.BaseAdapter;
import com.ixrovik.trainfans.ERP.StudentList.Model.Student;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class ClassStudentAdapter extends BaseAdapter<Student> {


    public ClassStudentAdapter(Context context, ArrayList<Student> list) {
        super(context, list);
    }

    /**
     * Read on each bind, so a change shows only on rows bound afterwards; the default false hides
     * the arrow.
     */
    private boolean showArrow = false;

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    @Override
    protected int getResourceId() {
        return R.layout.viewholder_baseinfo_layout;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View v) {
        return new ItemViewHolder(v, mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // Set on every bind, replacing the listener left from the row this holder showed before,
        // so the reported position matches the current row.
        itemHolder.mView.setOnClickListener((v) -> {
            onItemClicked(position, v);
        });

        Student oneStuent = mDatas.get(position);

        // The row layout also holds a setting section; this adapter always hides it and shows the
        // student section.
        itemHolder.mSettingLayout.setVisibility(View.GONE);
        itemHolder.mStudentInfoLayout.setVisibility(View.VISIBLE);
        itemHolder.mStudentName.setText(oneStuent.real_name);
        // With pass_term 3 and total_term 12 the text is "3/12课节".
        itemHolder.mStudentClassInfo.setText(oneStuent.pass_term + "/" + oneStuent.total_term + "课节");
        // Any value other than "male" gets the woman icon, and a null sex throws
        // NullPointerException here.
        if (oneStuent.sex.equals("male")) {
            itemHolder.mStudentSex.setImageResource(R.drawable.icon_sex_man);
        } else {
            itemHolder.mStudentSex.setImageResource(R.drawable.icon_sex_woman);
        }

        final boolean isLastOne = position == mDatas.size() - 1;

        // The last row's divider runs full width; the others are inset on the left by
        // AppUtil.dip2px(mContext, 12).
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemHolder.mLine.getLayoutParams();
        // Both branches set the margins so a recycled holder does not keep the inset of the row it
        // showed before.
        if (isLastOne) {
            lp.setMargins(0, 0, 0, 0);
        } else {
            lp.setMargins(AppUtil.dip2px(mContext, 12), 0, 0, 0);
        }

        itemHolder.mLine.setLayoutParams(lp);
        if (showArrow) {
            // The arrow is applied as the view's background, not its image, and is set again on
            // each bind that shows it.
            itemHolder.mArrowImg.setBackgroundResource(R.drawable.icon_select_arrow);
            itemHolder.mArrowImg.setVisibility(View.VISIBLE);
        } else {
            itemHolder.mArrowImg.setVisibility(View.GONE);
        }

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rlv_setting_info)
        RelativeLayout mSettingLayout;

        @Bind(R.id.rlv_student_info)
        RelativeLayout mStudentInfoLayout;

        @Bind(R.id.tv_student_name)
        TextView mStudentName;

        @Bind(R.id.iv_student_sex)
        ImageView mStudentSex;

        @Bind(R.id.delete_icon)
        ImageView mArrowImg;

        @Bind(R.id.tv_studentclass_info)
        TextView mStudentClassInfo;

        @Bind(R.id.class_line)
        View mLine;

        public ItemViewHolder(View v, Context context) {
            super(v);
            ButterKnife.bind(this, v);
            mView = v;
        }


        View mView;
    }

    /**
     * 目前只发生在点击学员
     */
    void onItemClicked(int position, View v) {
        // With no listener set the click is dropped; otherwise parent and view are null and the id
        // is 0, so only position carries data.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(null, null, position, 0);
        }
    }
}
