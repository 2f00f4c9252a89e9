// Stand-in for MPAndroidChart's Description (not served on Maven Central): settings only, not drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
