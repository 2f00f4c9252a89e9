/*
 * Links the five widgets of a MonthReactTeacherAdapter.ItemViewHolder to its fields when
 * ButterKnife.bind runs on that holder, and nulls them on unbind. Each view is looked up in the
 * row by id and then cast to the field's type. Both steps are required, and both report the quoted
 * field name if they fail.
 */
package com.ixrovik.trainfans.ERP.DataStatistics.View;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class MonthReactTeacherAdapter$ItemViewHolder$$ViewBinder<T extends MonthReactTeacherAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout must provide all five ids. mTeacherName is read from tv_student_name and mMobile
    // from tv_student_mobile, as the holder's @Bind annotations also state.
    view = finder.findRequiredView(source, R.id.iv_teacher_sex, "field 'mTeacherSex'");
    target.mTeacherSex = finder.castView(view, R.id.iv_teacher_sex, "field 'mTeacherSex'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'mTeacherName'");
    target.mTeacherName = finder.castView(view, R.id.tv_student_name, "field 'mTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_student_mobile, "field 'mMobile'");
    target.mMobile = finder.castView(view, R.id.tv_student_mobile, "field 'mMobile'");
    view = finder.findRequiredView(source, R.id.tv_receive_money_no, "field 'receiveMoneyNo'");
    target.receiveMoneyNo = finder.castView(view, R.id.tv_receive_money_no, "field 'receiveMoneyNo'");
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'percent'");
    target.percent = finder.castView(view, R.id.tv_percent, "field 'percent'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the five fields that bind assigned.
    target.mTeacherSex = null;
    target.mTeacherName = null;
    target.mMobile = null;
    target.receiveMoneyNo = null;
    target.percent = null;
  }
}
