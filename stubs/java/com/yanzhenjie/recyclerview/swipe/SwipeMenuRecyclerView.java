// Stand-in for yanzhenjie SwipeRecyclerView's SwipeMenuRecyclerView (not served on Maven Central): hands the swipe menu creator/listener to its adapter.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Only menu wiring and closing other rows' menus on touch-down are here; the library's view also
 * offers long-press drag and swipe-to-remove of rows, which this stub lacks.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    private SwipeMenuCreator mSwipeMenuCreator;
    private OnSwipeMenuItemClickListener mSwipeMenuItemClickListener;

    public SwipeMenuRecyclerView(Context context) { super(context); }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        mSwipeMenuCreator = creator;
        push(getAdapter());
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        mSwipeMenuItemClickListener = listener;
        push(getAdapter());
    }

    @Override
    public void setAdapter(Adapter adapter) {
        push(adapter);
        super.setAdapter(adapter);
    }

    private void push(Adapter adapter) {
        if (adapter instanceof SwipeMenuAdapter) {
            ((SwipeMenuAdapter<?>) adapter).mSwipeMenuCreator = mSwipeMenuCreator;
            ((SwipeMenuAdapter<?>) adapter).mSwipeMenuItemClickListener = mSwipeMenuItemClickListener;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // touching a row closes the menu open on any other row
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++)
                if (getChildAt(i) != touched && getChildAt(i) instanceof SwipeMenuLayout) ((SwipeMenuLayout) getChildAt(i)).smoothCloseMenu();
        }
        return super.onInterceptTouchEvent(e);
    }
}
