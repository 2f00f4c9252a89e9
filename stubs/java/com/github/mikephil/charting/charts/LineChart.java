// Stand-in for MPAndroidChart's LineChart (not served on Maven Central): draws a plain line chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDp;
    private LineData mData;
    private OnChartValueSelectedListener mListener;
    /**
     * Empty by default in this stub, whereas MPAndroidChart shows a default no-data message until
     * one is set.
     */
    private String mNoDataText = "";
    private boolean mTouchEnabled = true;
    private float mMinX, mMaxX, mMinY, mMaxY, mDownX, mDownY;

    public LineChart(Context context) { this(context, null); }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDp = getResources().getDisplayMetrics().density;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mListener = l; }

    public Description getDescription() { return mDescription; }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    /**
     * Drag, scale, pinch-zoom and grid-background settings are ignored here, while MPAndroidChart
     * applies them; this view never drags or zooms.
     */
    public void setDragEnabled(boolean enabled) {}

    public void setScaleXEnabled(boolean enabled) {}

    public void setScaleYEnabled(boolean enabled) {}

    public void setPinchZoom(boolean enabled) {}

    public void setDrawGridBackground(boolean enabled) {}

    public XAxis getXAxis() { return mXAxis; }

    /**
     * Both y axes are returned but never drawn in this stub, unlike MPAndroidChart, which draws
     * them by default.
     */
    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public Legend getLegend() { return mLegend; }

    /**
     * Only redraws at once here, whereas MPAndroidChart animates the chart over the given
     * duration.
     */
    public void animateX(int durationMillis) { invalidate(); }

    public void animateY(int durationMillis) { invalidate(); }

    public void setNoDataText(String text) { mNoDataText = text; invalidate(); }

    public void clear() { mData = null; invalidate(); }

    public LineData getData() { return mData; }

    public void notifyDataSetChanged() { invalidate(); }

    public void setData(LineData data) { mData = data; invalidate(); }

    private List<Entry> entries() {
        List<Entry> all = new ArrayList<>();
        for (int s = 0; mData != null && s < mData.getDataSetCount(); s++) all.addAll(((LineDataSet) mData.getDataSetByIndex(s)).mValues);
        if (!all.isEmpty()) {
            mMinX = mMaxX = all.get(0).getX();
            mMinY = mMaxY = all.get(0).getY();
            for (Entry e : all) {
                mMinX = Math.min(mMinX, e.getX()); mMaxX = Math.max(mMaxX, e.getX());
                mMinY = Math.min(mMinY, e.getY()); mMaxY = Math.max(mMaxY, e.getY());
            }
        }
        return all;
    }

    private float px(Entry e) {
        float w = getWidth() - 32 * mDp;
        return 16 * mDp + (mMaxX == mMinX ? w / 2 : (e.getX() - mMinX) / (mMaxX - mMinX) * w);
    }

    private float py(Entry e) {
        float h = bottom() - 16 * mDp;
        return bottom() - (mMaxY == mMinY ? h / 2 : (e.getY() - mMinY) / (mMaxY - mMinY) * h);
    }

    private float bottom() { return getHeight() - (mXAxis.isEnabled() ? 28 : 12) * mDp; }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(11 * mDp);
        List<Entry> all = entries();
        if (all.isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.GRAY);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = (LineDataSet) mData.getDataSetByIndex(s);
            if (set.mValues.isEmpty()) continue;
            Path line = new Path();
            float x0 = 0, y0 = 0, first = px(set.mValues.get(0));
            for (int i = 0; i < set.mValues.size(); i++) {
                float x = px(set.mValues.get(i)), y = py(set.mValues.get(i));
                if (i == 0) line.moveTo(x, y);
                else if (set.mMode == LineDataSet.Mode.CUBIC_BEZIER) line.cubicTo((x0 + x) / 2, y0, (x0 + x) / 2, y, x, y);
                else line.lineTo(x, y);
                x0 = x; y0 = y;
            }
            if (set.mDrawFilled) {
                Path fill = new Path(line);
                fill.lineTo(x0, bottom());
                fill.lineTo(first, bottom());
                fill.close();
                if (set.mFillDrawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    set.mFillDrawable.setBounds(0, 0, getWidth(), (int) bottom());
                    set.mFillDrawable.draw(canvas);
                    canvas.restore();
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.mFillColor);
                    mPaint.setAlpha(85);
                    canvas.drawPath(fill, mPaint);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.mColor);
            mPaint.setStrokeWidth(set.mLineWidth * mDp);
            canvas.drawPath(line, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (Entry e : set.mValues) {
                mPaint.setColor(set.mCircleColor);
                canvas.drawCircle(px(e), py(e), set.mCircleRadius * mDp, mPaint);
                if (set.mDrawCircleHole) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(px(e), py(e), set.mCircleRadius * mDp / 2, mPaint);
                }
            }
        }
        if (mXAxis.isEnabled()) {
            mPaint.setColor(Color.GRAY);
            for (Entry e : all) {
                String label = mXAxis.getValueFormatter() != null
                        ? mXAxis.getValueFormatter().getFormattedValue(e.getX(), mXAxis) : String.valueOf(e.getX());
                canvas.drawText(label, px(e), getHeight() - 10 * mDp, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mTouchEnabled) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mListener != null
                && Math.abs(ev.getX() - mDownX) < 10 * mDp && Math.abs(ev.getY() - mDownY) < 10 * mDp) {
            Entry nearest = null;
            for (Entry e : entries())
                if (nearest == null || Math.abs(px(e) - ev.getX()) < Math.abs(px(nearest) - ev.getX())) nearest = e;
            // The Highlight passed here is empty, unlike MPAndroidChart's, which carries the
            // selected value's position.
            if (nearest != null) mListener.onValueSelected(nearest, new Highlight());
            else mListener.onNothingSelected();
        }
        return true;
    }
}
