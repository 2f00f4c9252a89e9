/*
 * Plain feedback screen: it sets its layout and binds views before super.onCreate, then in
 * initViews sets the title, empties the right-hand text and shows the back button. initVariables
 * and loadData are left empty.
 */
package com.ixrovik.trainfans.UserCenter.Setting.Controller;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.R;

public class FeedbackAct extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_layout);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mCenterTitle.setText("意见反馈");
        setRightManagerTv("");
        showBackButton();
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {

    }
}
