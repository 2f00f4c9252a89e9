/*
 * Holds the view references of one attendance row, looked up once from the item view so binding
 * does not repeat findViewById for each row.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrovik.trainfans.R;

public class AttendClassHomeViewHolder extends RecyclerView.ViewHolder {

    public ImageView classTypeImg;
    public TextView className;
    public TextView timeLable;
    public TextView teacherName;
    public TextView attendCnt;
    public View line;

    public AttendClassHomeViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Runs from the constructor after super has stored itemView, which every lookup here depends
     * on.
     */
    private void initView() {
        line=itemView.findViewById(R.id.line);
        classTypeImg = (ImageView) itemView.findViewById(R.id.iv_class_type);
        className = (TextView) itemView.findViewById(R.id.tv_class_name);
        teacherName = (TextView) itemView.findViewById(R.id.tv_teacher_name);
        attendCnt = (TextView) itemView.findViewById(R.id.tv_student_Cnt);
        timeLable = (TextView) itemView.findViewById(R.id.tv_times_Cnt);
    }

    public void setData() {

    }
}
