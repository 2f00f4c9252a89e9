/*
 * Binds and clears the fragment's container: bind looks up the required container_layout view in
 * the source and assigns it to mContainer, and unbind sets it back to null.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Controller;


import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class AttendanceCheckFragment$$ViewBinder<T extends AttendanceCheckFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mContainer = (android.widget.RelativeLayout) finder.castView(
        finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'"), R.id.container_layout, "field 'mContainer'");
  }

  @Override public void unbind(T target) {
    target.mContainer = null;
  }
}
