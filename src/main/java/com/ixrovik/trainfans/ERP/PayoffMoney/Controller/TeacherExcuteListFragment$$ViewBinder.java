/*
 * Binds TeacherExcuteListFragment's mContainer from the fragment's root view and clears it on
 * unbind.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Controller;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class TeacherExcuteListFragment$$ViewBinder<T extends TeacherExcuteListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'");
    // A missing container_layout id fails binding with an error that names mContainer.
    target.mContainer = finder.castView(view, R.id.container_layout, "field 'mContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mContainer = null;
  }
}
