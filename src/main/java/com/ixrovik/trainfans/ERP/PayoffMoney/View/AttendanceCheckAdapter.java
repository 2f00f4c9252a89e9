/*
 * Renders attendance records grouped by date, one section per TeacherSignDate. Section and row
 * counts are read from mRecords each time, and the constructor stores the caller's list without
 * copying it, so the caller changes that list and then notifies. Each row shows a charge-type
 * icon, the class name, the time, the teacher with a sex icon, and signed over total. A divider
 * line is inset on every row except the last one of a section.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixrovik.trainfans.Base.SectionHeaderHolder;
import com.ixrovik.trainfans.Base.SectionedRecyclerViewAdapter;
import com.ixrovik.trainfans.ERP.AttendClassRecord.View.AttendClassHomeViewHolder;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherSign;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherSignDate;
import com.ixrovik.trainfans.ERP.SignUp.View.SignUpFooterHolder;
import com.ixrovik.trainfans.R;
import com.melvetix.utils.AppUtil;

import java.util.ArrayList;

/**
 * One section per TeacherSignDate (header date_desc), one row per entry of its term_list, no
 * footers. A row click reports (row in section, section) as (position, id).
 */
public class AttendanceCheckAdapter extends SectionedRecyclerViewAdapter<SectionHeaderHolder, AttendClassHomeViewHolder, SignUpFooterHolder, RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<TeacherSignDate> mRecords;

    public AttendanceCheckAdapter(Context context, ArrayList<TeacherSignDate> records) {
        mContext = context;
        // mInflater is a base-class field, and both holder factories below depend on it being set
        // here.
        mInflater = LayoutInflater.from(context);
        mRecords = records;
    }

    @Override
    protected int getSectionCount() {
        return mRecords.size();
    }

    @Override
    protected int getItemCountForSection(int sectionIndex) {
        return mRecords.get(sectionIndex).term_list.size();
    }

    /**
     * Footers are off in every section; the footer factory and the empty footer binder below only
     * fill in the base class's methods.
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
        return new SectionHeaderHolder(mInflater.inflate(R.layout.viewholder_base_title_layout, parent, false));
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
        holder.titleView.setText(mRecords.get(section).date_desc);
    }

    @Override
    protected void onBindSectionFooterViewHolder(SignUpFooterHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(AttendClassHomeViewHolder holder, int section, int pos) {
        // The listener is replaced on every bind so that a recycled holder reports its current
        // row. parent and view are passed as null, so handlers may use only position and id.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(null, null, pos, section);
            }
        });
        TeacherSign sign = mRecords.get(section).term_list.get(pos);
        // Only the string 1 selects the class icon; any other value, null included, shows the team
        // icon.
        if ("1".equals(sign.excute_charge_type)) {
            holder.classTypeImg.setBackgroundResource(R.drawable.icon_class_type_class);
        } else {
            holder.classTypeImg.setBackgroundResource(R.drawable.icon_class_type_team);
        }
        holder.className.setText(sign.excute_name);
        holder.timeLable.setText(sign.time_desc);
        holder.teacherName.setText(sign.real_name);
        // For example, sign_num 8 and total_num 10 show as 8/10.
        holder.attendCnt.setText(sign.sign_num + "/" + sign.total_num);
        // Only male picks the man icon; any other value, null included, gives the woman icon.
        Drawable drawable = mContext.getResources().getDrawable("male".equals(sign.sex) ? R.drawable.icon_man_teacher : R.drawable.icon_woman_teacher);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.teacherName.setCompoundDrawables(drawable, null, null, null);
        // The params are changed in place, and both branches set the margins because a recycled
        // holder may still carry the other case.
        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) holder.line.getLayoutParams();
        // The last row of a section runs full width, and other rows are inset 12dp. For example,
        // in a 3-row section, row 2 runs full width while rows 0 and 1 are inset.
        if (pos == mRecords.get(section).term_list.size() - 1) {
            lps.setMargins(0, 0, 0, 0);
        } else {
            lps.setMargins(AppUtil.dip2px(mContext, 12.0f), 0, 0, 0);
        }
    }
}
