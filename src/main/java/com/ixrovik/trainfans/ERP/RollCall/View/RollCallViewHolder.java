package com.ixrovik.trainfans.ERP.RollCall.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrovik.trainfans.R;

/**
 * Row of viewholder_baseinfo_layout: a setting part (title, content, arrow) and a student part.
 */
public class RollCallViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout mSettingLayout;
    public RelativeLayout mStudentInfoLayout;
    public TextView title;
    public TextView content;
    public ImageView arrow;
    public TextView mStudentName;
    public TextView mStudentClassTv;
    public ImageView mStudentIv;
    public ImageView mDeleteIv;
    public View line;

    public RollCallViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        mSettingLayout = (RelativeLayout) itemView.findViewById(R.id.rlv_setting_info);
        mStudentInfoLayout = (RelativeLayout) itemView.findViewById(R.id.rlv_student_info);
        title = (TextView) itemView.findViewById(R.id.tv_cell_title);
        content = (TextView) itemView.findViewById(R.id.tv_right_content);
        arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
        mStudentName = (TextView) itemView.findViewById(R.id.tv_student_name);
        mStudentClassTv = (TextView) itemView.findViewById(R.id.tv_studentclass_info);
        mStudentIv = (ImageView) itemView.findViewById(R.id.iv_student_sex);
        mDeleteIv = (ImageView) itemView.findViewById(R.id.delete_icon);
        line = itemView.findViewById(R.id.line);
    }
}
