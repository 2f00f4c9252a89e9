// Stand-in for MPAndroidChart's Entry (not served on Maven Central): one x/y point with a payload.
package com.github.mikephil.charting.data;

public class Entry {
    private final float mX, mY;
    private Object mData;

    public Entry(float x, float y) { mX = x; mY = y; }

    public float getX() { return mX; }

    public float getY() { return mY; }

    public void setData(Object data) { mData = data; }

    public Object getData() { return mData; }
}
