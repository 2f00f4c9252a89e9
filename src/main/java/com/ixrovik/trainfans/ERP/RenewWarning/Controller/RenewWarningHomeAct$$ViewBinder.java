/*
 * Binds RenewWarningHomeAct's container, header tip layout and tip text by id when the activity
 * calls ButterKnife.bind. It binds the base activity's fields first through the parent binder.
 * findRequiredView throws if an id is missing, and names the field. unbind clears the base fields,
 * then these three.
 */
package com.ixrovik.trainfans.ERP.RenewWarning.Controller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class RenewWarningHomeAct$$ViewBinder<T extends RenewWarningHomeAct> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the base class's fields first, so the base's views are filled too.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container_layout, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.rlv_header_tipview, "field 'headerTipView'");
    target.headerTipView = finder.castView(view, R.id.rlv_header_tipview, "field 'headerTipView'");
    view = finder.findRequiredView(source, R.id.tv_error_tip_text, "field 'switchCntView'");
    target.switchCntView = finder.castView(view, R.id.tv_error_tip_text, "field 'switchCntView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mContainer = null;
    target.headerTipView = null;
    target.switchCntView = null;
  }
}
