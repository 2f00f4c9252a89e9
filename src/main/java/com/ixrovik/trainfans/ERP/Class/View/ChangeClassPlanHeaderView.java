/*
 * Builds the header of the class plan list: a begin time row whose taps go to the given listener,
 * plus a tip text. setTime updates the time shown, and getView fills in the tip before returning
 * the view.
 */
package com.ixrovik.trainfans.ERP.Class.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class ChangeClassPlanHeaderView {

    private Context mContext;
    private View mView;

    @Bind(R.id.tv_right_content) TextView mTimeTv;
    @Bind(R.id.tv_tip) TextView tipText;

    @SuppressLint("InflateParams")
    public ChangeClassPlanHeaderView(Context context, View.OnClickListener clickListener) {
        this.mContext = context;

        mView = LayoutInflater.from(mContext).inflate(R.layout.view_changeclass_plan_headerview,null);
        // Only the begin time row is clickable, unlike the footer, where the whole view is.
        mView.findViewById(R.id.rlv_begintime_layout).setOnClickListener(clickListener);

        ButterKnife.bind(this, mView);
    }

    public View getView() {
        // The tip is set on each call, so calling getView again resets it to this text.
        tipText.setText("本次修改只针对还未开始的课节做调整");
        return mView;
    }

    public void setTime(String time) {
        mTimeTv.setText(time);
    }
}
