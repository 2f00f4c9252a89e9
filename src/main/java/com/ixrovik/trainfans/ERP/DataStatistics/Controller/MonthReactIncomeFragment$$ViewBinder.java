/*
 * Looks up eight views of MonthReactIncomeFragment by resource id in the given source and stores
 * each, cast, into the matching field. unbind nulls those fields again. bind must run after the
 * layout exists, and the fragment pairs each bind with an unbind when its view is destroyed.
 */
package com.ixrovik.trainfans.ERP.DataStatistics.Controller;


import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class MonthReactIncomeFragment$$ViewBinder<T extends MonthReactIncomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field name when an id is missing from the layout, so
    // every id here must exist in it. castView then casts the view to the field's declared type.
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
    // Clearing the references means the fragment holds no views of a destroyed layout between
    // onDestroyView and the next bind.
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
