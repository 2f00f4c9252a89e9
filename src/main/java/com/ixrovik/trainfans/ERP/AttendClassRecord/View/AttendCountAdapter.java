/*
 * Lists teachers as expandable sections, with each header summarising a MoneyCntTeacherListData
 * and each row one course from its subject_list. A section's rows exist only while its isOpen flag
 * is true. This class reads isOpen but never changes it. A header click is only reported to
 * mItemClickListener with the section index, so whoever handles it must flip isOpen and notify the
 * adapter for the rows and arrow to change.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrovik.trainfans.Base.SectionedRecyclerViewAdapter;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Model.MoneyCntCourseData;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Model.MoneyCntTeacherListData;
import com.ixrovik.trainfans.ERP.SignUp.View.SignUpFooterHolder;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class AttendCountAdapter extends SectionedRecyclerViewAdapter<AttendCountHeaderHolder, AttendCountContentHolder, SignUpFooterHolder, RecyclerView.ViewHolder> {
    private Context mContext;
    public ArrayList<MoneyCntTeacherListData> mRecords = new ArrayList<>();

    public AttendCountAdapter(Context context, ArrayList<MoneyCntTeacherListData> records) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mRecords = records;
    }

    /**
     * A closed section reports 0 rows, leaving only its header, and an open one reports the full
     * subject_list size.
     */
    @Override
    protected int getItemCountForSection(int sectionIndex) {
        if (mRecords.get(sectionIndex).isOpen) {
            return mRecords.get(sectionIndex).subject_list.size();
        } else {
            return 0;
        }
    }

    @Override
    protected int getSectionCount() {
        return mRecords.size();
    }

    @Override
    public int getItemViewType(int section) {
        return super.getItemViewType(section);
    }

    /**
     * Returns false for every section, so no footer is requested.
     */
    @Override
    protected boolean hasFooterInSection(int sectionIndex) {
        return false;
    }

    @Override
    protected int getResourceId() {
        return R.layout.viewholder_attendcount_content;
    }

    @Override
    protected AttendCountHeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.viewholder_attendcount_header, parent, false);
        return new AttendCountHeaderHolder(v);
    }

    @Override
    protected SignUpFooterHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return new SignUpFooterHolder(mInflater.inflate(R.layout.viewholder_signup_footer_layout, parent, false));
    }

    @Override
    protected AttendCountContentHolder onCreateItemViewHolder(View itemView) {
        return new AttendCountContentHolder(itemView);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(AttendCountHeaderHolder holder, final int section) {
        final MoneyCntTeacherListData data = mRecords.get(section);

        // Only "male" gets the man icon. Null or any other value gets the woman icon.
        if ("male".equals(data.sex)) {
            holder.teacherSex.setBackgroundResource(R.drawable.icon_man_teacher);
        }else {
            holder.teacherSex.setBackgroundResource(R.drawable.icon_woman_teacher);
        }

        holder.teacherName.setText(data.real_name);
        // Both counters are done over total. For example, t_sign_num 5 and t_apply_num 8 show
        // "5/8" in signStudentCnt.
        holder.courseCntTv.setText(data.t_sign_term + "/" + data.t_total_term);
        holder.signStudentCnt.setText(data.t_sign_num + "/" + data.t_apply_num);

        // The arrow is set on every bind from isOpen, so a recycled header points up while its
        // rows are shown and down while folded.
        if (data.isOpen) {
            holder.arrowImg.setBackgroundResource(R.drawable.icon_select_arrow_up);
        } else {
            holder.arrowImg.setBackgroundResource(R.drawable.icon_select_arrow_down);
        }

        // The listener gets null view arguments, the section as position and 0 as the last
        // argument. Nothing fires when no listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(null,null,section,0);
            }
        });
    }

    @Override
    protected void onBindSectionFooterViewHolder(SignUpFooterHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(AttendCountContentHolder holder, int section, int pos) {
        MoneyCntCourseData data = mRecords.get(section).subject_list.get(pos);

        // Only "1" gets icon_class_type_oneone. Any other value, null included, gets
        // icon_class_type_onemore.
        if ("1".equals(data.lession_class)) {
            holder.courseType.setBackgroundResource(R.drawable.icon_class_type_oneone);
        } else {
            holder.courseType.setBackgroundResource(R.drawable.icon_class_type_onemore);
        }

        holder.courseName.setText(data.subject_name);
        holder.courseCntTv.setText(data.sign_term + "/" + data.total_term);
        holder.signStudentCnt.setText(data.sign_num + "/" + data.apply_num);
    }
}
