/*
 * Binds MessageListAct's mContainer after the base activity's fields, and clears it after them on
 * unbind.
 */
package com.ixrovik.trainfans.ERP.Message.Controller;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class MessageListAct$$ViewBinder<T extends MessageListAct> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // A missing container_layout id fails binding with an error that names mContainer.
    target.mContainer = finder.castView(finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'"), R.id.container_layout, "field 'mContainer'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mContainer = null;
  }
}
