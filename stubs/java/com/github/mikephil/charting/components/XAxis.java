// Stand-in for MPAndroidChart's XAxis (not served on Maven Central): labels drawn under the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {}

    public void setDrawGridLines(boolean drawGridLines) {}

    public void setPosition(XAxisPosition position) {}

    public void setGranularity(float granularity) {}
}
