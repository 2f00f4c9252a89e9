// Stand-in for MPAndroidChart's AxisBase (not served on Maven Central): holds the label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter mFormatter;

    public void setValueFormatter(IAxisValueFormatter formatter) { mFormatter = formatter; }

    public IAxisValueFormatter getValueFormatter() { return mFormatter; }
}
