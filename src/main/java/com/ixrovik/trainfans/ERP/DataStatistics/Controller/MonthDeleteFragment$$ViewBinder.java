/*
 * Fills MonthDeleteFragment's eight view fields from the layout by id and clears them again. bind
 * looks up each id in source through the finder and casts the view to the field's type; a missing
 * view fails there with a message naming the field. unbind sets the same eight fields to null, so
 * they read as null until bind runs again.
 */
package com.ixrovik.trainfans.ERP.DataStatistics.Controller;


import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class MonthDeleteFragment$$ViewBinder<T extends MonthDeleteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Only the @Bind fields are set here. The fragment creates mRefreshableRecyclerView and both
    // adapters in code.
    target.mContainer = finder.castView(finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'"), R.id.container_layout, "field 'mContainer'");
    target.mListTitle = finder.castView(finder.findRequiredView(source, R.id.tv_list_title, "field 'mListTitle'"), R.id.tv_list_title, "field 'mListTitle'");
    target.mSegmentLayout = finder.castView(finder.findRequiredView(source, R.id.rlv_segment_layout, "field 'mSegmentLayout'"), R.id.rlv_segment_layout, "field 'mSegmentLayout'");
    target.mLeftSegmentLayout = finder.castView(finder.findRequiredView(source, R.id.rlv_segment_left, "field 'mLeftSegmentLayout'"), R.id.rlv_segment_left, "field 'mLeftSegmentLayout'");
    target.mLeftSegmentText = finder.castView(finder.findRequiredView(source, R.id.tv_segment_left, "field 'mLeftSegmentText'"), R.id.tv_segment_left, "field 'mLeftSegmentText'");
    target.mRightSegmentLayout = finder.castView(finder.findRequiredView(source, R.id.rlv_segment_right, "field 'mRightSegmentLayout'"), R.id.rlv_segment_right, "field 'mRightSegmentLayout'");
    target.mRightSegmentText = finder.castView(finder.findRequiredView(source, R.id.tv_segment_right, "field 'mRightSegmentText'"), R.id.tv_segment_right, "field 'mRightSegmentText'");
    target.mChart = finder.castView(finder.findRequiredView(source, R.id.chart1, "field 'mChart'"), R.id.chart1, "field 'mChart'");
  }

  @Override
  public void unbind(T target) {
    target.mContainer = null;
    target.mListTitle = null;
    target.mSegmentLayout = null;
    target.mLeftSegmentLayout = null;
    target.mLeftSegmentText = null;
    target.mRightSegmentLayout = null;
    target.mRightSegmentText = null;
    target.mChart = null;
  }
}
