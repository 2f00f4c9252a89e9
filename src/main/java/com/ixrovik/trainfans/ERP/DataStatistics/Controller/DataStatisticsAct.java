/*
 * Hosts three month-statistics pages in a view pager under a tab indicator, all starting at the
 * current month. initVariables builds the three fragments with today's month code and an adapter
 * that serves them. initViews makes the indicator and pager follow each other and sets up a
 * year-month picker that the title bar's right button opens. Picking a month updates the
 * right-hand label and mMonthCode, then pushes the code to every page through refeshMonthCode. The
 * adapter's instantiateItem keeps the fragment fields that this refresh uses pointed at the pages
 * the pager really shows.
 */
package com.ixrovik.trainfans.ERP.DataStatistics.Controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.ui.SimpleViewPagerIndicator.SimpleViewPagerIndicator;
import com.melvetix.utils.TimeUtil;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.Base.BaseFragment;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.CanForbitScrollViewPager;
import com.ixrovik.trainfans.Widgt.ValuePicker.PXFDatePickerYM;

import java.util.Date;

public class DataStatisticsAct extends BaseActivity {

    @Bind(R.id.id_stickynavlayout_indicator)
    SimpleViewPagerIndicator mIndicator;


    @Bind(R.id.id_stickynavlayout_viewpager)
    CanForbitScrollViewPager mViewPager;

    private FragmentPagerAdapter mAdapter;

    /**
     * Tab titles. Their count fixes the page count and the size of mFragments, and title i pairs
     * with mFragments[i].
     */
    private String[] mTitles = {"课时总额", "实收学费", "课程利润"};


    private BaseFragment[] mFragments = new BaseFragment[mTitles.length];

    /**
     * Targets of month refreshes. They are set in initVariables and re-pointed by the adapter to
     * the fragment instances the pager actually holds.
     */
    MonthDeleteFragment mMonthDeleteFragment;
    MonthIncomeFragment mMonthIncomeFragment;
    MonthReactIncomeFragment mMonthReactIncomeFragment;

    /**
     * Month code shared with every page. It is empty until initVariables sets it from today's
     * date, and each pick replaces it.
     */
    String mMonthCode = "";
    private PXFDatePickerYM mPXFDatePickerYM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate runs, so the bound fields
        // are already filled if the base class uses them during onCreate.
        setContentView(R.layout.activity_erp_student_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        mMonthCode = TimeUtil.formatMonth(new Date());
        mMonthIncomeFragment = new MonthIncomeFragment(mMonthCode);
        mMonthReactIncomeFragment = new MonthReactIncomeFragment(mMonthCode);
        mMonthDeleteFragment = new MonthDeleteFragment(mMonthCode);

        // Page order: index 0 is MonthDeleteFragment, 1 is MonthReactIncomeFragment and 2 is
        // MonthIncomeFragment, matching the three titles in order.
        mFragments[0] = mMonthDeleteFragment;
        mFragments[1] = mMonthReactIncomeFragment;
        mFragments[2] = mMonthIncomeFragment;

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances; getCount limits positions to 0 through 2.
                return mFragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a re-creation the pager shows the pages the system restored, not those
                // made above, so the fields that a month pick refreshes are pointed at them.
                Object page = super.instantiateItem(container, position);
                if (page instanceof MonthDeleteFragment) mMonthDeleteFragment = (MonthDeleteFragment) page;
                if (page instanceof MonthReactIncomeFragment) mMonthReactIncomeFragment = (MonthReactIncomeFragment) page;
                if (page instanceof MonthIncomeFragment) mMonthIncomeFragment = (MonthIncomeFragment) page;
                return page;
            }
        };

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mCenterTitle.setText("数据统计");
        mRightManagerBt.setImageResource(R.drawable.icon_calender);
        mRightText.setText(TimeUtil.formatMonthText(new Date()));
        showBackButton();
        findViewById(R.id.tab_bar_layout).setVisibility(View.VISIBLE);
        mIndicator.setTitles(mTitles);
        // A tab tap moves the pager, and the scroll and selection callbacks below move the
        // indicator back, so the two stay in step.
        mIndicator.setChangeIndicatorCallback(i -> mViewPager.setCurrentItem(i));
        // A limit of 3 covers all three pages, so none is dropped while another is shown.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setNoScroll(false);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Swipe-back is enabled only while the first page is selected.
                if (position != 0) {
                    setSwipeBackEnable(false);
                } else {
                    setSwipeBackEnable(true);
                }
                mIndicator.setChildTextSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Each pick updates the right-hand label, stores the month code derived from the picked
        // time and pushes it to all three pages. The two strings bound the months that can be
        // picked.
        mPXFDatePickerYM = new PXFDatePickerYM(this, time -> {
            mRightText.setText(TimeUtil.formatMonthText(time));
            mMonthCode = TimeUtil.formatMonth(TimeUtil.formatDateTime(time));
            refrechFragmentData();
        }, "2014-01-01 00:00", "2100-12-12 00:00");
        mPXFDatePickerYM.showSpecificTime(1);
        mPXFDatePickerYM.setIsLoop(false);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onRightManagerBtClick() {
        super.onRightManagerBtClick();
        // Opens the picker preset to the month in mMonthCode, which TimeUtil turns back into a
        // date-time.
        mPXFDatePickerYM.show(TimeUtil.formatDateTime(mMonthCode));
    }

    /**
     * Calls refeshMonthCode on the three fragment fields, which instantiateItem may have replaced
     * with restored pages.
     */
    private void refrechFragmentData() {
        mMonthIncomeFragment.refeshMonthCode(mMonthCode);
        mMonthReactIncomeFragment.refeshMonthCode(mMonthCode);
        mMonthDeleteFragment.refeshMonthCode(mMonthCode);
    }
}
