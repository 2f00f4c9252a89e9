// Stand-in for MPAndroidChart's LineDataSet (not served on Maven Central): entries plus line style.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    public List<Entry> mValues;
    public String mLabel;
    public int mColor = Color.rgb(140, 234, 255), mCircleColor = mColor, mFillColor = mColor;
    public float mLineWidth = 1f, mCircleRadius = 4f;
    public boolean mDrawCircleHole = true, mDrawFilled;
    public Drawable mFillDrawable;
    public Mode mMode = Mode.LINEAR;

    public LineDataSet(List<Entry> values, String label) { mValues = values; mLabel = label; }

    public void setValues(List<Entry> values) { mValues = values; }

    /**
     * No-op here; MPAndroidChart would draw the line dashed with these lengths.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {}

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {}

    public void setColor(int color) { mColor = color; }

    public void setCircleColor(int color) { mCircleColor = color; }

    public void setMode(Mode mode) { mMode = mode; }

    public void setLineWidth(float width) { mLineWidth = width; }

    public void setCircleRadius(float radius) { mCircleRadius = radius; }

    public void setDrawCircleHole(boolean hole) { mDrawCircleHole = hole; }

    /**
     * Ignored here; MPAndroidChart uses it for the size of drawn value labels, which this stub
     * never draws.
     */
    public void setValueTextSize(float size) {}

    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }

    public void setFormLineWidth(float width) {}

    public void setFormLineDashEffect(DashPathEffect effect) {}

    public void setFormSize(float size) {}

    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }

    public void setFillColor(int color) { mFillColor = color; }
}
