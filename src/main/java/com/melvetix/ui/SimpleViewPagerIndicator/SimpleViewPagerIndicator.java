/*
 * Horizontal tab bar with equal-width text tabs and a 2dp main-colour line drawn under them.
 * setTitles builds the tabs. A tab click only reports its index through the callback. scroll, fed
 * from page-scroll progress, moves the line, and setChildTextSelected recolours the tab texts.
 */
package com.melvetix.ui.SimpleViewPagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrovik.trainfans.R;
import com.melvetix.utils.AppUtil;

/**
 * ViewPager 上方的标签栏, 底部指示线随页面滑动
 */
public class SimpleViewPagerIndicator extends LinearLayout {

    public interface ChangeIndicatorCallback {
        void onChangeIndicator(int position);
    }

    private ChangeIndicatorCallback mCallback;
    private final Paint mPaint = new Paint();
    private float mTranslationX;
    /**
     * Tab count from the last setTitles. While it is zero, scroll and drawing the line are
     * skipped, which also avoids dividing by zero.
     */
    private int mCount;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mPaint.setColor(getResources().getColor(R.color.main_color));
    }

    public void setTitles(String[] titles) {
        removeAllViews();
        mCount = titles.length;
        for (int i = 0; i < titles.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(15);
            tv.setText(titles[i]);
            final int index = i;
            tv.setOnClickListener(v -> {
                // A click does not change the highlight or the line here; that happens only
                // through setChildTextSelected and scroll.
                if (mCallback != null) mCallback.onChangeIndicator(index);
            });
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Each rebuild highlights the first tab.
        setChildTextSelected(0);
    }

    /** 只更新已有标签的文字 */
    public void updateTitles(String[] titles) {
        // Extra titles are ignored, and tabs beyond the given titles keep their text.
        for (int i = 0; i < titles.length && i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(titles[i]);
        }
    }

    public void scroll(int position, float offset) {
        if (mCount == 0) return;
        // For example, width 900 with 3 tabs at position 1 and offset 0.5 gives 1.5 * 900 / 3 =
        // 450px.
        mTranslationX = (position + offset) * getWidth() / mCount;
        invalidate();
    }

    public void setChildTextSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.main_color : R.color.base_gray));
        }
    }

    public void setChangeIndicatorCallback(ChangeIndicatorCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the line sits on top of the tab views.
        super.dispatchDraw(canvas);
        if (mCount == 0) return;
        int h = AppUtil.dip2px(getContext(), 2);
        // Line width uses integer division; for example, 1000px across 3 tabs gives 333px.
        canvas.drawRect(mTranslationX, getHeight() - h, mTranslationX + getWidth() / mCount, getHeight(), mPaint);
    }
}
