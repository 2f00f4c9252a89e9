// Stand-in for MPAndroidChart's Legend (not served on Maven Central): settings only, not drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { LINE }

    public void setForm(LegendForm form) {}
}
