/*
 * Binds the activity's container layout and centre title views onto its fields, and clears them
 * again on unbind. findRequiredView fails if either id is missing from the inflated layout, and
 * castView converts each found View to the field's declared type.
 */
package com.ixrovik.trainfans.ERP.MakeupCourse.Controller;

import android.view.View;

import butterknife.ButterKnife;

public class MakeupNoComeAct$$ViewBinder<T extends com.ixrovik.trainfans.ERP.MakeupCourse.Controller.MakeupNoComeAct> extends com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the base class's fields are already bound before this
    // activity's own two are set.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, com.ixrovik.trainfans.R.id.container_layout, "field 'mContainer'");
    target.mContainer = finder.castView(view, com.ixrovik.trainfans.R.id.container_layout, "field 'mContainer'");
    view = finder.findRequiredView(source, com.ixrovik.trainfans.R.id.tv_basetitle_cetener, "field 'mCenterTitle'");
    target.mCenterTitle = finder.castView(view, com.ixrovik.trainfans.R.id.tv_basetitle_cetener, "field 'mCenterTitle'");
  }

  @Override public void unbind(T target) {
    // Clearing the references after the base unbind lets the destroyed activity's views be
    // released.
    super.unbind(target);
    target.mContainer = null;
    target.mCenterTitle = null;
  }
}
