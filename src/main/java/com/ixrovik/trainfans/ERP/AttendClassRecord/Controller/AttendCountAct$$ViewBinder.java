/*
 * Looks up the container and bottom-bar views by resource id and stores them in the activity's
 * fields, after the base binder has bound its own. Unbind clears the same two fields after the
 * base unbind. findRequiredView fails with the quoted field name in its message if either id is
 * missing from the layout.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.Controller;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class AttendCountAct$$ViewBinder<T extends AttendCountAct> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container_layout, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.rlv_paymoney, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.rlv_paymoney, "field 'mBottomLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mContainer = null;
    target.mBottomLayout = null;
  }
}
