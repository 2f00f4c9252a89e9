/*
 * Fills the four view fields of TeacherExcuteAdapter's row holder by id when the holder calls
 * ButterKnife.bind, and sets them back to null on unbind. findRequiredView throws if an id is
 * missing from the row, and names the field in the message. castView converts the found view to
 * the field's type. The bind steps do not depend on each other.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class TeacherExcuteAdapter$ItemViewHolder$$ViewBinder<T extends TeacherExcuteAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_class_type, "field 'mClassType'");
    target.mClassType = finder.castView(view, R.id.iv_class_type, "field 'mClassType'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mClassName'");
    target.mClassName = finder.castView(view, R.id.tv_class_name, "field 'mClassName'");
    view = finder.findRequiredView(source, R.id.tv_receive_money_no, "field 'receiveMoneyNo'");
    target.receiveMoneyNo = finder.castView(view, R.id.tv_receive_money_no, "field 'receiveMoneyNo'");
    view = finder.findRequiredView(source, R.id.tv_moneyCnt, "field 'moneyCnt'");
    target.moneyCnt = finder.castView(view, R.id.tv_moneyCnt, "field 'moneyCnt'");
  }

  @Override public void unbind(T target) {
    target.mClassType = null;
    target.mClassName = null;
    target.receiveMoneyNo = null;
    target.moneyCnt = null;
  }
}
