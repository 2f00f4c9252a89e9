/*
 * Connects and releases the six views of a StudentBuyClassAdapter.ItemViewHolder. bind looks up
 * each required view by id in source, casts it to the field's type and assigns it to the target.
 * unbind nulls the same six fields so the holder stops holding them. Each description string names
 * its field.
 */
package com.ixrovik.trainfans.ERP.StudentList.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class StudentBuyClassAdapter$ItemViewHolder$$ViewBinder<T extends StudentBuyClassAdapter.ItemViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * All six lookups are required, so adapter_student_buyclass_item must define every one of these
   * ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mClassType = finder.castView(finder.findRequiredView(source, R.id.iv_class_type, "field 'mClassType'"), R.id.iv_class_type, "field 'mClassType'");
    target.mClassName = finder.castView(finder.findRequiredView(source, R.id.tv_class_name, "field 'mClassName'"), R.id.tv_class_name, "field 'mClassName'");
    target.mClassChargeType = finder.castView(finder.findRequiredView(source, R.id.iv_class_paytype, "field 'mClassChargeType'"), R.id.iv_class_paytype, "field 'mClassChargeType'");
    target.receiveMoneyNo = finder.castView(finder.findRequiredView(source, R.id.tv_receive_money_no, "field 'receiveMoneyNo'"), R.id.tv_receive_money_no, "field 'receiveMoneyNo'");
    target.timeStamp = finder.castView(finder.findRequiredView(source, R.id.tv_timestamp, "field 'timeStamp'"), R.id.tv_timestamp, "field 'timeStamp'");
    target.moneyCnt = finder.castView(finder.findRequiredView(source, R.id.tv_moneyCnt, "field 'moneyCnt'"), R.id.tv_moneyCnt, "field 'moneyCnt'");
  }

  /**
   * Nulls each field that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mClassType = null;
    target.mClassName = null;
    target.mClassChargeType = null;
    target.receiveMoneyNo = null;
    target.timeStamp = null;
    target.moneyCnt = null;
  }
}
