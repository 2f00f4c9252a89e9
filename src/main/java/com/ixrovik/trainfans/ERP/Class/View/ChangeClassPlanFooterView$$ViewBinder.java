/*
 * Binds the footer's blank spacer and title to ChangeClassPlanFooterView fields, and clears them
 * on unbind.
 */
package com.ixrovik.trainfans.ERP.Class.View;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixrovik.trainfans.R;

public class ChangeClassPlanFooterView$$ViewBinder<T extends ChangeClassPlanFooterView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_blankview, "field 'mBlankView'");
    // The spacer is kept as a plain View, so it needs no cast.
    target.mBlankView = view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.mBlankView = null;
    target.mTitle = null;
  }
}
