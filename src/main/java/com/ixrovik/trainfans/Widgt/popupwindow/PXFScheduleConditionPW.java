/*
 * A bottom-anchored dialog with three swipeable pages, one each for teachers, students and
 * courses, which are built as child fragments in onCreateView. The tab indicator and the pager
 * drive each other: a tab tap moves the pager, and pager scrolling moves and selects the tab. When
 * any page reports a chosen condition, the dialog dismisses itself and passes the option object to
 * the callback stored on this dialog. The callback must be set before the view is created, because
 * page callbacks are wired only when it is already non-null.
 */
package com.ixrovik.trainfans.Widgt.popupwindow;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.melvetix.ui.SimpleViewPagerIndicator.SimpleViewPagerIndicator;
import com.melvetix.utils.AppUtil;
import com.ixrovik.trainfans.Base.BaseFragment;
import com.ixrovik.trainfans.ERP.CourseSchedule.Controller.CSCourseFragment;
import com.ixrovik.trainfans.ERP.CourseSchedule.Controller.CSStudentFragment;
import com.ixrovik.trainfans.ERP.CourseSchedule.Controller.CSTeacherFragment;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.CanForbitScrollViewPager;

/**
 * Suppresses the lint check for a non-default fragment constructor, since the one the app calls
 * takes the dismiss listener.
 */
@SuppressLint("ValidFragment")
public class PXFScheduleConditionPW extends DialogFragment {

    CanForbitScrollViewPager mViewPager;
    SimpleViewPagerIndicator mIndicator;

    /**
     * The title count fixes the page count: mFragments is sized from it, and getCount returns it,
     * so indices 0 to 2 must match the three pages stored below.
     */
    private String[] mTitles = new String[]{
            "老师", "学员", "课程",
    };
    private BaseFragment[] mFragments = new BaseFragment[mTitles.length];
    private FragmentPagerAdapter mAdapter;
    OnSelctedConditionCallback mOnSelctedConditionCallback;
    DialogInterface.OnDismissListener mOnDismissListener;

    CSTeacherFragment mCSTeacherFragment;
    CSStudentFragment mCSStudentFragment;
    CSCourseFragment mCSCourseFragment;

    public PXFScheduleConditionPW(DialogInterface.OnDismissListener onDismiss) {
        this.mOnDismissListener = onDismiss;
    }

    /**
     * For the framework, which re-creates the dialog after a rotation or a process restore; that
     * instance has neither listener nor callback.
     */
    public PXFScheduleConditionPW() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popwindow_schedule_condition, container);
        mViewPager = (CanForbitScrollViewPager) view.findViewById(R.id.id_stickynavlayout_viewpager);
        mIndicator = (SimpleViewPagerIndicator) view.findViewById(R.id.id_stickynavlayout_indicator);
        mIndicator.setTitles(mTitles);
        // Only the tab-to-page direction is wired here; the page-to-tab direction comes from the
        // page change listener further down.
        mIndicator.setChangeIndicatorCallback(index -> mViewPager.setCurrentItem(index));

        mCSTeacherFragment = new CSTeacherFragment();
        mCSStudentFragment = new CSStudentFragment();
        mCSCourseFragment = new CSCourseFragment();

        // Selecting a condition on any page closes the dialog and forwards the choice
        if (mOnSelctedConditionCallback != null) {
            // dismiss runs before forwarding, so the outer callback is invoked while the dialog is
            // already closing. If no callback was set, these lambdas are never installed and page
            // selections do not reach this dialog.
            mCSTeacherFragment.setOnSelctedConditionCallback(options -> {
                dismiss();
                mOnSelctedConditionCallback.selectCondition(options);
            });

            mCSStudentFragment.setOnSelctedConditionCallback(options -> {
                dismiss();
                mOnSelctedConditionCallback.selectCondition(options);
            });

            mCSCourseFragment.setOnSelctedConditionCallback(options -> {
                dismiss();
                mOnSelctedConditionCallback.selectCondition(options);
            });

        }
        mFragments[0] = mCSTeacherFragment;
        mFragments[1] = mCSStudentFragment;
        mFragments[2] = mCSCourseFragment;

        // The pages live inside this dialog, so they go through the child fragment manager.
        // getItem hands back the instances built above instead of creating new ones.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }
        };
        mViewPager.setAdapter(mAdapter);
        // A limit of 2 on each side keeps all three pages alive at once, so no page is destroyed
        // and rebuilt when switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // The indicator tracks the live swipe; for example, position 0 with offset 0.5
                // places it halfway between the first and second tab.
                mIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.setChildTextSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The title feature must be requested before the dialog's content is set, and that only
        // happens after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizing is done in onStart because the dialog window is fully set up and about to be
        // shown at that point.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.qhq_alert_transparent_bg));

        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Full width, anchored to the bottom, half the screen height plus 150
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = AppUtil.getScreenWidth(getActivity());
        // For a 1920-pixel-high screen where 150dp converts to 450 pixels, the height is 960 + 450
        // = 1410 pixels.
        params.height = AppUtil.getScreenHeight(getActivity())/2 + AppUtil.dip2px(getActivity(), 150f);
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // An instance re-created through the no-argument constructor has no listener, so a null
        // check guards the relay.
        if (mOnDismissListener != null) mOnDismissListener.onDismiss(dialog);
    }


    /**
     * This takes effect only if called before the dialog's view is created; a later call never
     * reaches the pages.
     */
    public void setOnSelctedConditionCallback(OnSelctedConditionCallback onSelctedConditionCallback) {
        mOnSelctedConditionCallback = onSelctedConditionCallback;
    }

    /**
     * The options object is passed through unchanged from whichever page produced it, so its type
     * depends on that page.
     */
    public interface OnSelctedConditionCallback {
        public void selectCondition(Object options);
    }

}
