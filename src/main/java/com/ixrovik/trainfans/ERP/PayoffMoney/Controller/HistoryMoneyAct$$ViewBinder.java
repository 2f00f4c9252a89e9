/*
 * Binds HistoryMoneyAct's mContainer after the base activity's fields, and clears it after them on
 * unbind.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Controller;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class HistoryMoneyAct$$ViewBinder<T extends HistoryMoneyAct> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // If container_layout is absent, binding fails with an error that names mContainer.
    view = finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container_layout, "field 'mContainer'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mContainer = null;
  }
}
