/*
 * Connects the four view fields of a message-history row holder to their views by resource id,
 * failing with the quoted field name when an id is missing, and nulls the same fields in unbind.
 */
package com.ixrovik.trainfans.ERP.GroupSendMsg.View;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class MsgHistoryAdapter$ItemViewHolder$$ViewBinder<T extends MsgHistoryAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id below must exist in the row layout before a row can be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_contact_time, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.tv_contact_time, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_contact_content, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.tv_contact_content, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.rlv_message_layout, "field 'mMessageLayout'");
    target.mMessageLayout = finder.castView(view, R.id.rlv_message_layout, "field 'mMessageLayout'");
  }

  /**
   * Clears exactly the four fields that bind assigns, so the holder stops referring to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.mTimeTv = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mMessageLayout = null;
  }
}
