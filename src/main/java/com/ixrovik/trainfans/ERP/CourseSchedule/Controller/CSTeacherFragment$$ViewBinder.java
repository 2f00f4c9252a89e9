/*
 * Binds four views of CSTeacherFragment through ButterKnife: the list container, the search bar,
 * the query field and the clear button. Each lookup is required, so a layout missing any of these
 * ids fails at bind time. unbind nulls all four fields, so no views are kept once the fragment's
 * view is gone.
 */
package com.ixrovik.trainfans.ERP.CourseSchedule.Controller;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class CSTeacherFragment$$ViewBinder<T extends CSTeacherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container_layout, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.rtl_search_title, "field 'mSearchLayout'");
    target.mSearchLayout = finder.castView(view, R.id.rtl_search_title, "field 'mSearchLayout'");
    view = finder.findRequiredView(source, R.id.query, "field 'mQuery'");
    target.mQuery = finder.castView(view, R.id.query, "field 'mQuery'");
    view = finder.findRequiredView(source, R.id.search_clear, "field 'mCleachBt'");
    target.mCleachBt = finder.castView(view, R.id.search_clear, "field 'mCleachBt'");
  }

  @Override
  public void unbind(T target) {
    target.mContainer = null;
    target.mSearchLayout = null;
    target.mQuery = null;
    target.mCleachBt = null;
  }
}
