// Stand-in for MPAndroidChart's LineData (not served on Maven Central): the data sets of a line chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets;

    public LineData(List<ILineDataSet> dataSets) { mDataSets = dataSets; }

    public int getDataSetCount() { return mDataSets.size(); }

    public ILineDataSet getDataSetByIndex(int index) { return mDataSets.get(index); }

    public void notifyDataChanged() {}
}
