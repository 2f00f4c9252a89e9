// Stand-in for yanzhenjie SwipeRecyclerView's SwipeMenuLayout (not served on Maven Central): a row that swipes open its menus.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeMenuLayout extends FrameLayout implements Closeable {
    private final int mSlop;
    private float mDownX, mDownY;
    private int mDownScroll;
    private boolean mDragging;

    public SwipeMenuLayout(Context context) { this(context, null); }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // direction 1: left menu, -1: right menu
    private int menuWidth(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof SwipeMenuView && ((SwipeMenuView) v).mDirection == direction) return v.getMeasuredWidth();
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SwipeMenuView) getChildAt(i).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            int mw = v.getMeasuredWidth();
            if (!(v instanceof SwipeMenuView)) v.layout(0, 0, w, h);
            else if (((SwipeMenuView) v).mDirection == 1) v.layout(-mw, 0, 0, h);
            else v.layout(w, 0, w + mw, h);
        }
    }

    private boolean drag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        if (!mDragging && Math.abs(dx) > mSlop && Math.abs(dx) > 2 * Math.abs(ev.getY() - mDownY)) {
            mDragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDownScroll = getScrollX();
            mDragging = false;
            int x = getScrollX();
            // a tap on the visible content of an open row only closes it
            return x > 0 ? ev.getX() < getWidth() - x : x < 0 && ev.getX() > -x;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && drag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (drag(ev)) {
                    int x = mDownScroll - (int) (ev.getX() - mDownX);
                    scrollTo(Math.max(-menuWidth(1), Math.min(menuWidth(-1), x)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int x = getScrollX(), right = menuWidth(-1), left = menuWidth(1);
                if (!mDragging && x == 0 && ev.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                // Snaps open or closed without animation in this stub; the library scrolls there
                // smoothly.
                scrollTo(mDragging && x > right / 2 ? right : mDragging && x < -left / 2 ? -left : 0, 0);
                mDragging = false;
                break;
        }
        return true;
    }

    /**
     * Jumps closed at once here, whereas the library's smoothCloseMenu animates the menu shut.
     */
    @Override
    public void smoothCloseMenu() { scrollTo(0, 0); }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        smoothCloseMenu();
    }
}
