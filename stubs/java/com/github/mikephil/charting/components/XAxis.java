// Stand-in for MPAndroidChart's XAxis (not served on Maven Central): labels drawn under the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public void a(float lineLength, float spaceLength, float phase) {}

    public void b(boolean drawGridLines) {}

    public void a(XAxisPosition position) {}

    public void c(float granularity) {}
}
