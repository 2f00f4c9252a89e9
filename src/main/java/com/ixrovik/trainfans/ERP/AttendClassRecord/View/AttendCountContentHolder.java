/*
 * Holds the view references of one course row in the attendance count list, found once from the
 * item view when the holder is built.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrovik.trainfans.R;

public class AttendCountContentHolder extends RecyclerView.ViewHolder {

    public ImageView courseType;
    public TextView courseName;
    public TextView courseCntTv;
    public TextView signStudentCnt;

    public AttendCountContentHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Called from the constructor after super has set itemView. courseCntTv and signStudentCnt
     * receive the course counters written by AttendCountAdapter.
     */
    private void initView() {
        courseType = (ImageView) itemView.findViewById(R.id.iv_class_type);
        courseName = (TextView) itemView.findViewById(R.id.tv_class_name);
        courseCntTv = (TextView) itemView.findViewById(R.id.course_cnt);
        signStudentCnt = (TextView) itemView.findViewById(R.id.sign_cnt);
    }
}
