/*
 * Hosts one AttendanceCheckFragment for a member, month and excute_id taken from intent extras,
 * and shows the fragment's summary figures in a banner above it. initVariables reads the extras
 * and builds the fragment. initViews uses that fragment and the manager, so initVariables must run
 * first; it sets the title from excute_name and adds the fragment. The fragment calls setBannerUI
 * after each response.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Controller;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.R;

public class ClassAttendenceCheckAct extends BaseActivity {

    String mMemberId = "";
    String mMonthCode = "";
    FragmentManager manager;

    @Bind(R.id.rlv_header_tipview) LinearLayout mBanerTip;
    @Bind(R.id.tv_attend_count) TextView mTermCnt;
    @Bind(R.id.tv_attend_title) TextView mTermDesc;
    @Bind(R.id.tv_money_count) TextView mRewardCnt;
    @Bind(R.id.tv_money_count_title) TextView mRewardDesc;

    AttendanceCheckFragment attendanceCheckFragment;


    String mExcuteId = "";
    String mExcuteName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_teachermoney_count_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initVariables() {
        mMemberId = getIntent().getStringExtra("member_id");
        mMonthCode = getIntent().getStringExtra("month_code");
        mExcuteId = getIntent().getStringExtra("excute_id");
        mExcuteName = getIntent().getStringExtra("excute_name");

        manager = getSupportFragmentManager();


        // The three-argument constructor also stores the values in the fragment's arguments, which
        // the fragment reads back in initView.
        attendanceCheckFragment = new AttendanceCheckFragment(mMonthCode,mMemberId,mExcuteId);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mCenterTitle.setText(mExcuteName);
        showBackButton();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.left_fragment,attendanceCheckFragment);
        // The commit runs at once, so the fragment is attached when initViews returns. Losing
        // state is tolerated rather than throwing after the state is saved.
        transaction.commitNowAllowingStateLoss();

    }

    @Override
    protected void loadData() {

    }

    /**
     * Shows the banner when the first data arrives. For example, term "3", total_term "8" and
     * sign_reward "120" display as "3/8" and "¥120".
     */
    public void setBannerUI(String term, String total_term, String sign_reward, String salary_desc, String term_desc) {
        mBanerTip.setVisibility(View.VISIBLE);
        mTermCnt.setText(term + "/" + total_term);
        mTermDesc.setText(term_desc);
        mRewardCnt.setText("¥" + sign_reward);
        mRewardDesc.setText(salary_desc);
    }

    @Override
    protected void onRightManagerBtClick() {
        super.onRightManagerBtClick();

    }
}
