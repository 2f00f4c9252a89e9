/*
 * Lists attendance records in sections, one per AttendRecordTermList, each with a title header and
 * one row per term in its term_list. The base SectionedRecyclerViewAdapter takes section and row
 * counts from mRecords and calls the create and bind methods below. Every count and bind reads
 * mRecords directly, so the list must stay in step with what the view was last told. Headers show
 * a date description and a signed/total counter, and rows show class type, name, time and teacher.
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
import com.ixrovik.trainfans.ERP.AttendClassRecord.Model.AttendRecordTermList;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Model.AttendReocrdTerm;
import com.ixrovik.trainfans.ERP.SignUp.View.SignUpFooterHolder;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class AttendClassHomeAdapter extends SectionedRecyclerViewAdapter<SectionHeaderHolder, AttendClassHomeViewHolder, SignUpFooterHolder, RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list itself rather than a copy. The inflater set here is inherited and
     * used by the create methods.
     */
    public AttendClassHomeAdapter(Context context, ArrayList<AttendRecordTermList> records) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

        mRecords = records;
    }

    @Override
    public int getItemViewType(int section) {
        return super.getItemViewType(section);
    }

    private Context mContext;
    public ArrayList<AttendRecordTermList> mRecords = new ArrayList<>();

    @Override
    protected int getSectionCount() {
        return mRecords.size();
    }

    @Override
    protected int getItemCountForSection(int sectionIndex) {
        return mRecords.get(sectionIndex).term_list.size();
    }

    /**
     * No section asks for a footer, so the footer create and bind methods get no data.
     */
    @Override
    protected boolean hasFooterInSection(int sectionIndex) {
        return false;
    }

    @Override
    protected int getResourceId() {

        return R.layout.viewholder_attendclass_record_layout;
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
    protected AttendClassHomeViewHolder onCreateItemViewHolder(View itemView) {
        return new AttendClassHomeViewHolder(itemView);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(SectionHeaderHolder holder, int section) {
        AttendRecordTermList record = mRecords.get(section);
        holder.titleView.setText(record.date_desc);
        holder.courseCntView.setVisibility(View.VISIBLE);
        // Signed terms over total terms, so sign_term 3 and total_term 10 read "3/10".
        holder.courseCntView.setText(record.sign_term + "/" + record.total_term);
    }

    @Override
    protected void onBindSectionFooterViewHolder(SignUpFooterHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(AttendClassHomeViewHolder holder, int section, int pos) {
        AttendReocrdTerm term = mRecords.get(section).term_list.get(pos);
        // Only "1" picks the class icon. Any other value, null included, gets the team icon,
        // because equals is called on the literal.
        if ("1".equals(term.excute_charge_type)) {
            holder.classTypeImg.setBackgroundResource(R.drawable.icon_class_type_class);
        } else {
            holder.classTypeImg.setBackgroundResource(R.drawable.icon_class_type_team);
        }
        holder.className.setText(term.excute_name);
        holder.timeLable.setText(term.time_desc);
        holder.teacherName.setText(term.real_name);

        // Only the exact string "male" gets the man icon. Null or any other value gets the woman
        // icon.
        if ("male".equals(term.sex)) {
            Drawable drawablev = mContext.getResources().getDrawable(R.drawable.icon_man_teacher);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawablev.setBounds(0, 0, drawablev.getMinimumWidth(), drawablev.getMinimumHeight());
            holder.teacherName.setCompoundDrawables(drawablev, null, null, null);
        } else {
            Drawable drawablev = mContext.getResources().getDrawable(R.drawable.icon_woman_teacher);
            drawablev.setBounds(0, 0, drawablev.getMinimumWidth(), drawablev.getMinimumHeight());
            holder.teacherName.setCompoundDrawables(drawablev, null, null, null);
        }
        // The last item of a section gets a full-width divider, others are indented
        boolean isLast = (pos == mRecords.get(section).term_list.size() - 1);
        // Both branches set margins because holders are recycled and must not keep a previous
        // row's state. With 4 terms, pos 3 gets no margin and pos 0 to 2 get a 12dp left indent,
        // turned into pixels by AppUtil.dip2px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.line.getLayoutParams();
        if (isLast) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(AppUtil.dip2px(mContext, 12.0f), 0, 0, 0);
        }
    }
}
