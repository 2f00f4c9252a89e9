/*
 * Holds the view references of a teacher header in the attendance count list, including the arrow
 * that AttendCountAdapter sets up or down from the section's open state.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrovik.trainfans.R;

public class AttendCountHeaderHolder extends RecyclerView.ViewHolder {

    public ImageView arrowImg;
    public ImageView teacherSex;
    public TextView teacherName;
    public TextView courseCntTv;
    public TextView signStudentCnt;

    public AttendCountHeaderHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Runs from the constructor once super has set itemView, and every lookup depends on it.
     */
    private void initView() {
        teacherSex = (ImageView) itemView.findViewById(R.id.iv_teacher_sex);
        arrowImg = (ImageView) itemView.findViewById(R.id.arrow);
        teacherName = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        courseCntTv = (TextView) itemView.findViewById(R.id.course_cnt);
        signStudentCnt = (TextView) itemView.findViewById(R.id.sign_cnt);
    }

}
