// Stand-in for MPAndroidChart's Highlight (not served on Maven Central): the selected value's position.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
