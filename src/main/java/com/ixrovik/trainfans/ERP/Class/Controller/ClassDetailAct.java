/*
 * Shows one class's details as a three-page pager for base info, lessons and students, all keyed
 * by the id read from the launching intent. initVariables builds the three page fragments with
 * that id, and initViews sets the title and wires the tab indicator and the pager so each follows
 * the other. setTabTitle puts lesson and student counts from a ClassInfo into the tab titles.
 * While the activity is started, event bus messages refresh only the pages the event affects.
 */
package com.ixrovik.trainfans.ERP.Class.Controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.ui.SimpleViewPagerIndicator.SimpleViewPagerIndicator;
import com.melvetix.utils.TextUtil;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.Base.BaseFragment;
import com.ixrovik.trainfans.ERP.Class.Model.ClassInfo;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.BusEvents.PublicEventConstants;
import com.ixrovik.trainfans.SystemtService.BusEvents.PublicStringEvent;
import com.ixrovik.trainfans.Widgt.CanForbitScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassDetailAct extends BaseActivity {

    @Bind(R.id.id_stickynavlayout_indicator)
    SimpleViewPagerIndicator mIndicator;
    @Bind(R.id.id_stickynavlayout_viewpager)
    CanForbitScrollViewPager mViewPager;
    @Bind(R.id.tab_bar_layout)
    RelativeLayout mTabLayout;
    private String[] mTitles = new String[]{"基本信息", "课次", "学员"};
    /**
     * Sized from the three titles and filled by index in initVariables. The order (info, lessons,
     * students) must match the title order, because the adapter maps a position straight to this
     * array.
     */
    private BaseFragment[] mFragments = new BaseFragment[mTitles.length];
    private FragmentPagerAdapter mAdapter;
    ClassBaseInfoFragment mClassBaseInfoFragment;
    ClassCourseListFragment mClassCourseListFragment;
    ClassStudentListFragment mClassStudentListFragment;

    String mExcuteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_erp_class_detail);
        ButterKnife.bind(this);

        // The layout and view binding are done before super.onCreate, so the bound fields are
        // already set when the base class's onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        // If the extra is missing, this is null, and null is what all three fragments receive.
        mExcuteId = getIntent().getStringExtra("excuteId");
        mClassBaseInfoFragment = new ClassBaseInfoFragment(mExcuteId);
        mClassCourseListFragment = new ClassCourseListFragment(mExcuteId);
        mClassStudentListFragment = new ClassStudentListFragment(mExcuteId);
        mFragments[0] = mClassBaseInfoFragment;
        mFragments[1] = mClassCourseListFragment;
        mFragments[2] = mClassStudentListFragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mCenterTitle.setText("班级详情");
        showBackButton();
        loadViewPagerAdapter();
    }

    @Override
    protected void loadData() {

    }

    public void setTabTitle(ClassInfo classInfo) {
        // Replaces the titles but keeps three entries, so the adapter's getCount does not change.
        // For example, pass_term 4, total_term 10 and apply_num 25 give the second title
        // "课次(4/10)" and the third "学员(25)人".
        mTitles =
                new String[]{"基本信息", "课次(" + classInfo.pass_term + "/" + classInfo.total_term + ")"
                        , "学员(" + classInfo.apply_num + ")人"};
        mIndicator.updateTitles(mTitles);
    }

    public void loadViewPagerAdapter() {
        findViewById(R.id.devider2).setVisibility(View.GONE);
        mIndicator.setTitles(mTitles);
        mIndicator.setChangeIndicatorCallback(new SimpleViewPagerIndicator
                .ChangeIndicatorCallback() {
            @Override
            public void onChangeIndicator(int position) {
                // A tap on the indicator moves the pager. The pager's listener below then updates
                // the indicator, so the two stay in sync.
                setCurrentPage(position);
            }
        });
        // A limit of 2 next to the current page keeps all three pages alive at once, so switching
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setNoScroll(false);
        mViewPager.setOnPageChangeListener(new ViewPager
                .OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {
                // Moves the indicator underline in step with the drag, using the fractional offset
                // between page position and position + 1.
                mIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.setChildTextSelected(position);

                // Swipe-back is enabled only on the first page. Pages 1 and 2 both turn it off, so
                // a horizontal drag there is left to the pager.
                if (position == 0) {
                    ClassDetailAct.this.setSwipeBackEnable(true);
                } else if (position == 1) {
                    ClassDetailAct.this.setSwipeBackEnable(false);
                } else {
                    ClassDetailAct.this.setSwipeBackEnable(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Returns the fragment built in initVariables. The adapter asks for it only when
                // no fragment is already attached for that position.
                return mFragments[position];
            }

            @Override
            public int getCount() {
                // The count comes from mTitles, not mFragments, so both arrays must keep the same
                // length or getItem indexes out of bounds.
                return mTitles.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a re-creation the pager shows the pages the system restored, not those
                // made in initVariables, so the fields the events refresh are pointed at them.
                Object page = super.instantiateItem(container, position);
                if (page instanceof ClassBaseInfoFragment) mClassBaseInfoFragment = (ClassBaseInfoFragment) page;
                if (page instanceof ClassCourseListFragment) mClassCourseListFragment = (ClassCourseListFragment) page;
                if (page instanceof ClassStudentListFragment) mClassStudentListFragment = (ClassStudentListFragment) page;
                return page;
            }
        };
        mViewPager.setAdapter(mAdapter);

        // A non-null "toClassList" extra that passes TextUtil.isEmpty opens on the lessons page.
        // Otherwise the base info page is shown.
        if (getIntent().getStringExtra("toClassList") != null && !TextUtil.isEmpty(getIntent().getStringExtra("toClassList"))) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }
    }


    final void setCurrentPage(int position) {
        mViewPager.setCurrentItem(position);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicStringEvent(PublicStringEvent event) {
        if (event.eventTitle.equals(PublicEventConstants.CHANGE_CLASS_TERM_SUCCESS)) {
            // Refreshes go through the fields that instantiateItem keeps pointed at the attached
            // pages. A term change or a term add refreshes base info and lessons.
            mClassBaseInfoFragment.refresh();
            mClassCourseListFragment.refresh();
        }
        if (event.eventTitle.equals(PublicEventConstants.ADD_CLASS_TERM_SUCCESS)) {
            mClassBaseInfoFragment.refresh();
            mClassCourseListFragment.refresh();
        }

        // A roll call changes data on all three pages, so each one is refreshed.
        if (event.eventTitle.equals(PublicEventConstants.ROLLCALL_SUCCESS)) {
            mClassBaseInfoFragment.refresh();
            mClassCourseListFragment.refresh();
            mClassStudentListFragment.refresh();

        }
        // A change of begin time and a class flow touch only the lesson list.
        if (event.eventTitle.equals(PublicEventConstants.CHANGE_CLASSBEGINTIME)) {
            mClassCourseListFragment.refresh();
        }

        if (event.eventTitle.equals(PublicEventConstants.FLOW_CLASS_SUCCESS)) {
            mClassCourseListFragment.refresh();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity is registered from onStart to onStop only, so events posted while it is
        // stopped are not delivered and its pages are not refreshed by them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
