// Stand-in for MPAndroidChart's ILineDataSet (not served on Maven Central): type of a line data set.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
