/*
 * Fills the three view fields of a MonthIncomeFragment from the inflated layout and clears them
 * again. bind looks up each view by its id as a required view and casts it to the field's type;
 * the quoted field name only labels the error message if a view is absent.
 */
package com.ixrovik.trainfans.ERP.DataStatistics.Controller;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class MonthIncomeFragment$$ViewBinder<T extends MonthIncomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container_layout, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.tv_list_title, "field 'mListTitle'");
    target.mListTitle = finder.castView(view, R.id.tv_list_title, "field 'mListTitle'");
    view = finder.findRequiredView(source, R.id.chart1, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.chart1, "field 'mChart'");
  }

  /**
   * Drops the view references so the fragment holds none once its view is torn down.
   */
  @Override public void unbind(T target) {
    target.mContainer = null;
    target.mListTitle = null;
    target.mChart = null;
  }
}
