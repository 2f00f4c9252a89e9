/*
 * Lists attendance history by year, with one section per YearRecord titled by its year_code. Each
 * section has one row per MonthRecord in its month_list, showing the month and its signed/total
 * term count. Counts and binds read mRecords directly. A row tap goes to the inherited
 * mItemClickListener with the row position first and the section second, the reverse of the order
 * AttendCountAdapter uses for its header clicks.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.View;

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
import com.ixrovik.trainfans.ERP.AttendClassRecord.Model.MonthRecord;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Model.YearRecord;
import com.ixrovik.trainfans.ERP.SignUp.View.SignUpFooterHolder;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class AttendRecordHistoryAdapter extends SectionedRecyclerViewAdapter<SectionHeaderHolder, AttendHistoryViewHolder, SignUpFooterHolder, RecyclerView.ViewHolder> {

    /**
     * Keeps the caller's list itself, not a copy, and sets the inherited inflater used by the
     * create methods.
     */
    public AttendRecordHistoryAdapter(Context context, ArrayList<YearRecord> years) {

        mContext = context;
        mInflater = LayoutInflater.from(context);

        mRecords = years;
    }

    @Override
    public int getItemViewType(int section) {
        return super.getItemViewType(section);
    }

    private Context mContext;
    public ArrayList<YearRecord> mRecords = new ArrayList<>();

    @Override
    protected int getSectionCount() {
        return mRecords.size();
    }

    @Override
    protected int getItemCountForSection(int sectionIndex) {
        return mRecords.get(sectionIndex).month_list.size();
    }

    /**
     * No section asks for a footer, so the footer methods receive no data.
     */
    @Override
    protected boolean hasFooterInSection(int sectionIndex) {
        return false;
    }

    @Override
    protected int getResourceId() {
        return R.layout.adapter_history_item;
    }

    @Override
    protected SectionHeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.viewholder_base_title_layout, parent, false);
        return new SectionHeaderHolder(v);
    }

    @Override
    protected SignUpFooterHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return new SignUpFooterHolder(mInflater.inflate(R.layout.viewholder_signup_footer_layout, parent, false));
    }

    @Override
    protected AttendHistoryViewHolder onCreateItemViewHolder(View itemView) {
        return new AttendHistoryViewHolder(itemView);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(SectionHeaderHolder holder, int section) {
        holder.titleView.setText(mRecords.get(section).year_code);
    }

    @Override
    protected void onBindSectionFooterViewHolder(SignUpFooterHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(AttendHistoryViewHolder holder, final int section, final int pos) {

        // pos and section are final so the lambda can capture them. The listener is called without
        // a null check, so one must be set before rows are tapped.
        holder.itemView.setOnClickListener(v -> {
            mItemClickListener.onItemClick(null, null, pos, section);
        });
        MonthRecord monthrecord = mRecords.get(section).month_list.get(pos);

        holder.title.setText(monthrecord.month_desc);
        // Signed terms over total terms, so sign_term 2 and total_term 4 read "2/4".
        holder.content.setText(monthrecord.sign_term + "/" + monthrecord.total_term);

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_class_count);
        // Bounds are set to the minimum size because setCompoundDrawables draws with the
        // drawable's own bounds. The padding adds 4dp, converted to pixels, between icon and text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.content.setCompoundDrawables(drawable, null, null, null);
        holder.content.setCompoundDrawablePadding(AppUtil.dip2px(mContext, 4.0f));

        // The last item of a section gets a full-width divider, others are indented
        boolean isLast = (pos == mRecords.get(section).month_list.size() - 1);
        // Margins are reset in both branches because a recycled holder keeps the last row's
        // params. With 12 months, pos 11 gets no margin and pos 0 to 10 get a 12dp left indent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.line.getLayoutParams();
        if (isLast) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(AppUtil.dip2px(mContext, 12.0f), 0, 0, 0);
        }
    }
}
