/*
 * RecyclerView holder for a section header row, holding the section title and course-count text
 * views from the header layout.
 */
package com.ixrovik.trainfans.Base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrovik.trainfans.R;

public class SectionHeaderHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView courseCntView;

    public SectionHeaderHolder(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        titleView = (TextView) itemView.findViewById(R.id.tv_section_title);
        courseCntView = (TextView) itemView.findViewById(R.id.tv_course_cnt);
    }

}
