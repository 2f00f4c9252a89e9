/*
 * Assigns the four widgets of a MonthReactSubjectAdapter.ItemViewHolder from a row by id and
 * clears them on unbind. ButterKnife looks this class up by its name when ButterKnife.bind runs on
 * that holder type. The ids and field names are the same as those used for MonthIncomAdapter's
 * holder.
 */
package com.ixrovik.trainfans.ERP.DataStatistics.View;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class MonthReactSubjectAdapter$ItemViewHolder$$ViewBinder<T extends MonthReactSubjectAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails at once, with the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.iv_class_type, "field 'mClassType'");
    target.mClassType = finder.castView(view, R.id.iv_class_type, "field 'mClassType'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mClassName'");
    target.mClassName = finder.castView(view, R.id.tv_class_name, "field 'mClassName'");
    view = finder.findRequiredView(source, R.id.tv_receive_money_no, "field 'receiveMoneyNo'");
    target.receiveMoneyNo = finder.castView(view, R.id.tv_receive_money_no, "field 'receiveMoneyNo'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'percent'");
    target.percent = finder.castView(view, R.id.tv_percent, "field 'percent'");
  }

  @Override
  public void unbind(T target) {
    // These are the same four fields set in bind, so the holder keeps no views after unbinding.
    target.mClassType = null;
    target.mClassName = null;
    target.receiveMoneyNo = null;
    target.percent = null;
  }
}
