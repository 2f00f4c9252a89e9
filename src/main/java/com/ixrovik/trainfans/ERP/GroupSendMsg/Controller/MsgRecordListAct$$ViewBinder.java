/*
 * Connects MsgRecordListAct's container field to its layout view when ButterKnife binds the
 * activity, after the base class binds its own fields, and clears that field again on unbind.
 */
package com.ixrovik.trainfans.ERP.GroupSendMsg.Controller;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class MsgRecordListAct$$ViewBinder<T extends MsgRecordListAct> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    target.mContainer = finder.castView(finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'"), R.id.container_layout, "field 'mContainer'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mContainer = null;
  }
}
