/*
 * Connects SendMsgAct's receiver row, receiver label and the title and content inputs to their
 * layout views when ButterKnife binds the activity, and clears them on unbind; the base binder
 * runs first in both directions.
 */
package com.ixrovik.trainfans.ERP.GroupSendMsg.Controller;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class SendMsgAct$$ViewBinder<T extends SendMsgAct> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // Each view is required: the quoted field description is what ButterKnife reports if the id is
    // absent from the layout, and castView converts the found view to the field's type.
    target.mReceiverLayout = finder.castView(finder.findRequiredView(source, R.id.rlv_input_layout, "field 'mReceiverLayout'"), R.id.rlv_input_layout, "field 'mReceiverLayout'");
    target.mReceiverUserName = finder.castView(finder.findRequiredView(source, R.id.et_username, "field 'mReceiverUserName'"), R.id.et_username, "field 'mReceiverUserName'");
    target.mMessageTitle = finder.castView(finder.findRequiredView(source, R.id.et_newpsd, "field 'mMessageTitle'"), R.id.et_newpsd, "field 'mMessageTitle'");
    target.mMessageCnt = finder.castView(finder.findRequiredView(source, R.id.et_msgcontent, "field 'mMessageCnt'"), R.id.et_msgcontent, "field 'mMessageCnt'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mReceiverLayout = null;
    target.mReceiverUserName = null;
    target.mMessageTitle = null;
    target.mMessageCnt = null;
  }
}
