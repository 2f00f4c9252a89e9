/*
 * Fills a GroupMessageHomeAct's view fields from its layout by resource id, after the base binder
 * has filled the inherited ones, and clears them again on unbind. Each findRequiredView call needs
 * the id to be present in the layout, and castView returns the found view as the field's declared
 * type.
 */
package com.ixrovik.trainfans.ERP.GroupSendMsg.Controller;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class GroupMessageHomeAct$$ViewBinder<T extends GroupMessageHomeAct> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Inherited fields are bound first, then the five fields declared on GroupMessageHomeAct.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container_layout, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.rlv_select_all, "field 'mSelectedAllLayout'");
    target.mSelectedAllLayout = finder.castView(view, R.id.rlv_select_all, "field 'mSelectedAllLayout'");
    view = finder.findRequiredView(source, R.id.tv_select_icon, "field 'mSelectedImg'");
    target.mSelectedImg = finder.castView(view, R.id.tv_select_icon, "field 'mSelectedImg'");
    view = finder.findRequiredView(source, R.id.rlv_send_msg, "field 'mSendMsgLayout'");
    target.mSendMsgLayout = finder.castView(view, R.id.rlv_send_msg, "field 'mSendMsgLayout'");
    view = finder.findRequiredView(source, R.id.query, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.query, "field 'mSearchEt'");
  }

  @Override public void unbind(T target) {
    // Nulls the same five fields after the base unbind, so the activity no longer refers to its
    // views.
    super.unbind(target);

    target.mContainer = null;
    target.mSelectedAllLayout = null;
    target.mSelectedImg = null;
    target.mSendMsgLayout = null;
    target.mSearchEt = null;


  }
}
