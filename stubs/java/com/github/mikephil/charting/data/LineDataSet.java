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

    public void c(List<Entry> values) { mValues = values; }

    public void a(float lineLength, float spaceLength, float phase) {}

    public void b(float lineLength, float spaceLength, float phase) {}

    public void g(int color) { mColor = color; }

    public void b(int color) { mCircleColor = color; }

    public void a(Mode mode) { mMode = mode; }

    public void j(float width) { mLineWidth = width; }

    public void f(float radius) { mCircleRadius = radius; }

    public void e(boolean hole) { mDrawCircleHole = hole; }

    public void b(float size) {}

    public void f(boolean filled) { mDrawFilled = filled; }

    public void d(float width) {}

    public void a(DashPathEffect effect) {}

    public void c(float size) {}

    public void a(Drawable drawable) { mFillDrawable = drawable; }

    public void l(int color) { mFillColor = color; }
}
