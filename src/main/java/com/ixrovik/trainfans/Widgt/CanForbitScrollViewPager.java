/*
 * ViewPager whose finger paging can be switched off with setNoScroll(true). While it is off, both
 * touch hooks return false without calling super, so the pager neither intercepts nor handles
 * swipes, and child views still get their touches.
 */
package com.ixrovik.trainfans.Widgt;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手指滑动翻页的 ViewPager; setCurrentItem 不受影响
 */
public class CanForbitScrollViewPager extends ViewPager {
    private boolean mNoScroll;

    public CanForbitScrollViewPager(Context context) {
        super(context);
    }

    public CanForbitScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because && short-circuits, super is never called while scrolling is disabled, so the
        // pager never starts tracking a drag.
        return !mNoScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mNoScroll && super.onTouchEvent(ev);
    }
}
