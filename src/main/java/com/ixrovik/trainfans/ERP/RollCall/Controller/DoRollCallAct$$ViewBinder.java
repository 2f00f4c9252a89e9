/*
 * Binds DoRollCallAct's four view fields to views from its layout, after the base binder has bound
 * the inherited fields, and clears them again on unbind. Each lookup is required, so a layout
 * missing any of the four ids fails at bind time with the quoted field name in the error.
 */
package com.ixrovik.trainfans.ERP.RollCall.Controller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class DoRollCallAct$$ViewBinder<T extends DoRollCallAct> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container_layout, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.rlv_select_all, "field 'mSelectedAllLayout'");
    target.mSelectedAllLayout = finder.castView(view, R.id.rlv_select_all, "field 'mSelectedAllLayout'");
    view = finder.findRequiredView(source, R.id.tv_select_icon, "field 'mSelectedImg'");
    target.mSelectedImg = finder.castView(view, R.id.tv_select_icon, "field 'mSelectedImg'");
    view = finder.findRequiredView(source, R.id.rlv_send_msg, "field 'mRollcallLayout'");
    target.mRollcallLayout = finder.castView(view, R.id.rlv_send_msg, "field 'mRollcallLayout'");
  }

  /**
   * Calls the base unbind first, then nulls the four fields so the activity no longer keeps
   * references to its views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mContainer = null;
    target.mSelectedAllLayout = null;
    target.mSelectedImg = null;
    target.mRollcallLayout = null;
  }
}
