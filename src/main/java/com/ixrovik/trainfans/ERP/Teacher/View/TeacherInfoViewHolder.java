package com.ixrovik.trainfans.ERP.Teacher.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrovik.trainfans.R;

/**
 * Row of viewholder_teacherinfo_layout: title, content, divider and a coloured stripe on the left.
 */
public class TeacherInfoViewHolder extends RecyclerView.ViewHolder {

    public View mSettingLayout;
    public TextView title;
    public TextView content;
    public View line;
    public View leftColoredLine;

    public TeacherInfoViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        mSettingLayout = itemView.findViewById(R.id.rlv_setting_info);
        title = (TextView) itemView.findViewById(R.id.tv_cell_title);
        content = (TextView) itemView.findViewById(R.id.tv_right_content);
        line = itemView.findViewById(R.id.line);
        leftColoredLine = itemView.findViewById(R.id.left_colored_line);
    }
}
