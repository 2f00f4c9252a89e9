/*
 * Binds StudentStudyPlanAct's views: the base activity binder runs first, then the required
 * container_layout view is found, cast and stored in mContainer; unbind clears the base fields
 * before nulling mContainer.
 */
package com.ixrovik.trainfans.ERP.Class.Controller;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class StudentStudyPlanAct$$ViewBinder<T extends com.ixrovik.trainfans.ERP.Class.Controller.StudentStudyPlanAct> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container_layout, "field 'mContainer'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mContainer = null;
  }
}
