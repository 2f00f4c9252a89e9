/*
 * Holds the view references of one month row in the attendance history list.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class AttendHistoryViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView content;
    public TextView moneyCnt;
    public View line;
    View mView;


    /**
     * ButterKnife.bind runs first, then initView fills the public fields by findViewById. mView
     * keeps the same itemView for package-level access.
     */
    public AttendHistoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mView = itemView;
        initView();
    }

    private void initView() {
        // line is the bottom divider whose left margin AttendRecordHistoryAdapter changes per row.
        line = itemView.findViewById(R.id.bottom_devider);
        title = (TextView) itemView.findViewById(R.id.tv_month_name);
        content = (TextView) itemView.findViewById(R.id.tv_teach_timecount);
        moneyCnt = (TextView) itemView.findViewById(R.id.tv_teacher_class);
    }

}
