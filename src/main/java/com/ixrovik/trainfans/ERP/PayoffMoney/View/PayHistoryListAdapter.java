/*
 * Lists pay history grouped by year. Each TeacherSignYearData in mRecords becomes a section headed
 * by its year_code. Each TeacherMonthData in that year's month_list becomes a row showing the
 * month, signed over total terms, and the reward. The inherited sectioned adapter calls the count,
 * create and bind methods to lay the rows out. getSectionCount removes null years from the
 * caller's list, and the other methods then index mRecords by section number. No section has a
 * footer.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melvetix.utils.AppUtil;
import com.ixrovik.trainfans.Base.SectionHeaderHolder;
import com.ixrovik.trainfans.Base.SectionedRecyclerViewAdapter;
import com.ixrovik.trainfans.ERP.AttendClassRecord.View.AttendHistoryViewHolder;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherMonthData;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherSignYearData;
import com.ixrovik.trainfans.ERP.SignUp.View.SignUpFooterHolder;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;
import java.util.Collections;

public class PayHistoryListAdapter extends SectionedRecyclerViewAdapter <SectionHeaderHolder, AttendHistoryViewHolder, SignUpFooterHolder, RecyclerView.ViewHolder> {

    public ArrayList<TeacherSignYearData> mRecords = new ArrayList<>();
    private Context mContext;

    public PayHistoryListAdapter(Context context, ArrayList<TeacherSignYearData> records) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mRecords = records;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected int getSectionCount() {
        // Null entries are dropped from mRecords (the caller's list), so each section index is the
        // index of its year entry there.
        mRecords.removeAll(Collections.singleton(null));
        int iNullCount = 0;
        for (TeacherSignYearData year_data : mRecords) {
            if (year_data == null) {
                iNullCount ++;
            }
        }
        return (mRecords.size() - iNullCount);
    }

    @Override
    protected int getItemCountForSection(int section) {
        // The row count is the size of that year's month_list, which must not be null. Because
        // section indexes mRecords directly, this relies on getSectionCount having removed the
        // nulls.
        return mRecords.get(section).month_list.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected int getResourceId() {
        return R.layout.adapter_history_item;
    }

    @Override
    protected SectionHeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new SectionHeaderHolder(mInflater.inflate(R.layout.viewholder_base_title_layout, parent, false));
    }

    @Override
    protected SignUpFooterHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return new SignUpFooterHolder(mInflater.inflate(R.layout.viewholder_signup_footer_layout,parent,false));
    }

    @Override
    protected AttendHistoryViewHolder onCreateItemViewHolder(View itemView) {
        return new AttendHistoryViewHolder(itemView);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(SectionHeaderHolder holder, int section) {
        // The header text is the year entry's year_code.
        holder.titleView.setText(mRecords.get(section).year_code);
    }

    @Override
    protected void onBindSectionFooterViewHolder(SignUpFooterHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(AttendHistoryViewHolder holder, int section, int position) {

        // A click passes the row's position within its year and the section index to the inherited
        // listener, with null for the first two arguments.
        holder.itemView.setOnClickListener(view -> mItemClickListener.onItemClick(null,null,position,section));
        TeacherMonthData records_item = mRecords.get(section).month_list.get(position);
        holder.title.setText(records_item.month_desc);
        // The content reads signed over total terms; for example, a sign_term of 3 and a
        // total_term of 10 give "3/10".
        holder.content.setText(records_item.sign_term + "/" + records_item.total_term);
        // A null reward shows as ¥0.0. Otherwise the string is appended unchanged, so "120" shows
        // as ¥120.
        if(records_item.sign_reward != null) {
            holder.moneyCnt.setText("¥" + records_item.sign_reward );
        } else {
            holder.moneyCnt.setText("¥0.0");
        }
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_class_count);
        // setCompoundDrawables draws the icon at the drawable's bounds, so the bounds are first
        // set to its minimum size. Without them the icon would not show at that size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.content.setCompoundDrawables(drawable, null, null, null);
        // The gap between the icon and the text is the value AppUtil.dip2px returns for 4.
        holder.content.setCompoundDrawablePadding(AppUtil.dip2px(mContext, 4));

        boolean isLastItem = false;
        // The last row of a section is at position size - 1. With three months, position 2 gets
        // the full-width divider.
        if (position == (mRecords.get(section).month_list.size() - 1)) {
            isLastItem = true;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.line.getLayoutParams();
        if (isLastItem == true) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            // Every row except the last gets the value AppUtil.dip2px returns for 12 as its left
            // margin. The last row's divider runs to the left edge.
            layoutParams.setMargins(AppUtil.dip2px(mContext, 12), 0, 0, 0);
        }

    }
}
