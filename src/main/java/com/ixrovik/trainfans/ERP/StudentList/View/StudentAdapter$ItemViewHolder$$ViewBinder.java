/*
 * Connects and releases the five views of a StudentAdapter.ItemViewHolder. bind finds each view by
 * id in source, casts it to the field's declared type and stores it on the target. unbind sets the
 * same fields back to null, so the holder no longer references those views. Each description
 * string names the field it belongs to.
 */
package com.ixrovik.trainfans.ERP.StudentList.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class StudentAdapter$ItemViewHolder$$ViewBinder<T extends StudentAdapter.ItemViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so the row layout must contain all five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mCellView = finder.castView(finder.findRequiredView(source, R.id.cell_item_view, "field 'mCellView'"), R.id.cell_item_view, "field 'mCellView'");
    target.mSexImg = finder.castView(finder.findRequiredView(source, R.id.iv_student_sex, "field 'mSexImg'"), R.id.iv_student_sex, "field 'mSexImg'");
    target.mStudentName = finder.castView(finder.findRequiredView(source, R.id.tv_student_name, "field 'mStudentName'"), R.id.tv_student_name, "field 'mStudentName'");
    target.mStudentMobile = finder.castView(finder.findRequiredView(source, R.id.tv_student_mobile, "field 'mStudentMobile'"), R.id.tv_student_mobile, "field 'mStudentMobile'");
    target.arrow = finder.castView(finder.findRequiredView(source, R.id.right_iv_arrow, "field 'arrow'"), R.id.right_iv_arrow, "field 'arrow'");
  }

  /**
   * Clears exactly the fields bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mCellView = null;
    target.mSexImg = null;
    target.mStudentName = null;
    target.mStudentMobile = null;
    target.arrow = null;
  }
}
