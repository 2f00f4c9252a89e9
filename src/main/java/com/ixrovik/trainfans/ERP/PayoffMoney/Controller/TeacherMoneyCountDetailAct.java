/*
 * Shows one teacher's payoff detail for a member and month, with a segment control switching
 * between a class list fragment in the left frame and an attendance check fragment in the right
 * frame, so that only one frame is visible at a time. The intent supplies member_id and
 * month_code, and both fragments receive them at construction in initVariables, before initViews
 * adds them. On the class tab the right second nav button opens search, and on the time tab it
 * opens a class filter dialog whose chosen id goes to the attendance fragment. setBannerUI is
 * public so the summary banner can be filled from outside this class.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.ERP.PayoffMoney.View.TeacherClassFilterPW;
import com.ixrovik.trainfans.R;

public class TeacherMoneyCountDetailAct extends BaseActivity {

    @Bind(R.id.rlv_header_tipview)
    LinearLayout mBanerTip;

    @Bind(R.id.tv_attend_count)
    TextView mTermCnt;

    @Bind(R.id.tv_attend_title)
    TextView mTermDesc;

    @Bind(R.id.tv_money_count)
    TextView mRewardCnt;

    @Bind(R.id.tv_money_count_title)
    TextView mRewardDesc;

    @Bind(R.id.left_fragment)
    FrameLayout leftFrameLayout;
    @Bind(R.id.right_fragment)
    FrameLayout rightFrameLayout;
    // 0 为搜索班级，1为时间筛选
    int mCurrentIndex = 0;

    String mMemberId = "";

    String mMonthCode = "";

    /**
     * Class id last chosen in the filter dialog; it stays empty until a choice is made and is
     * passed into each new dialog.
     */
    String mExcuteId = "";

    FragmentManager manager;

    AttendanceCheckFragment attendanceCheckFragment;
    TeacherExcuteListFragment teacherExcuteListFragment;
    TeacherClassFilterPW mTeacherClassFilterPW;

    boolean isSearchIng = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and ButterKnife bound before super.onCreate, so bound fields are
        // already set when the base onCreate runs.
        setContentView(R.layout.activity_teachermoney_count_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        // getStringExtra returns null when the extra is absent, replacing the empty default.
        mMemberId = getIntent().getStringExtra("member_id");
        mMonthCode = getIntent().getStringExtra("month_code");
        manager = getSupportFragmentManager();
        teacherExcuteListFragment = new TeacherExcuteListFragment(mMonthCode,mMemberId);
        attendanceCheckFragment = new AttendanceCheckFragment(mMonthCode,mMemberId);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        showSegmentControl("班级","时间");
        mCenterTitle.setText(getIntent().getStringExtra("teacherName"));
        mRightManagerBt.setImageResource(R.drawable.icon_nav_history);
        mRightSecondManagerBt.setImageResource(R.drawable.icon_search_bt);
        showBackButton();
        // commitNowAllowingStateLoss adds both fragments at once; the right frame is then hidden
        // so the class tab shows first, matching mCurrentIndex 0.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.left_fragment,teacherExcuteListFragment);
        transaction.add(R.id.right_fragment,attendanceCheckFragment);
        transaction.commitNowAllowingStateLoss();
        rightFrameLayout.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onRightManagerBtClick() {
        super.onRightManagerBtClick();
        Intent intent = new Intent(this,HistoryMoneyAct.class);
        intent.putExtra("member_id",mMemberId);
        startActivity(intent);
    }

    @Override
    protected void onSegmentLeftClick() {
        super.onSegmentLeftClick();
        // mCurrentIndex is what the second button click and onResume branch on.
        mCurrentIndex = 0;
        mRightSecondManagerBt.setImageResource(R.drawable.icon_search_bt);
        rightFrameLayout.setVisibility(View.GONE);
        leftFrameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSegmentRightClick() {
        super.onSegmentRightClick();
        mCurrentIndex = 1;
        mRightSecondManagerBt.setImageResource(R.drawable.icon_condition);
        rightFrameLayout.setVisibility(View.VISIBLE);
        leftFrameLayout.setVisibility(View.GONE);
    }

    public void setBannerUI(String attendCount,String attendTotal,String rewardCount,String rewardDesc,String termDesc) {
        mBanerTip.setVisibility(View.VISIBLE);
        // For example, attendCount "3" and attendTotal "10" show "3/10", and rewardCount "120"
        // shows "¥120".
        mTermCnt.setText(attendCount + "/" + attendTotal);
        mTermDesc.setText(termDesc);
        mRewardCnt.setText("¥" + rewardCount);
        mRewardDesc.setText(rewardDesc);
    }

    @Override
    protected void onRightSecondManagerBtClick() {
        super.onRightSecondManagerBtClick();
        // A new filter dialog is built on every click on the time tab.
        if (mCurrentIndex == 0) {
            showSearchView(true);
            isSearchIng = true;
        }else {
            // Dismissing the dialog only hides the keyboard.
            mTeacherClassFilterPW = new TeacherClassFilterPW((dialog) -> {
                hideSoftKeyboard();
            },mExcuteId);
            // The selected id is kept for the next dialog and forwarded to the attendance
            // fragment.
            mTeacherClassFilterPW.setSelecteExcuteCallBack((excuteId) -> {
                hideSoftKeyboard();
                mExcuteId = excuteId;
                attendanceCheckFragment.setExcuteId(excuteId);
            });
            mTeacherClassFilterPW.show(getSupportFragmentManager(),"");
        }
    }

    @Override
    protected void startSearch(String searchKey) {
        super.startSearch(searchKey);
        // The search key is handed to the class list fragment as a class-name query.
        teacherExcuteListFragment.setQueryExcuteName(searchKey);
    }

    @Override
    protected void cancleSearch() {
        super.cancleSearch();
        isSearchIng = false;
        // An empty query clears the name filter.
        teacherExcuteListFragment.setQueryExcuteName("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the fragment of the current tab is refreshed, on every resume including the first
        // one after creation.
        if (mCurrentIndex == 0) {
            teacherExcuteListFragment.refresh();
        }else {
            attendanceCheckFragment.refresh();
        }
    }
}
