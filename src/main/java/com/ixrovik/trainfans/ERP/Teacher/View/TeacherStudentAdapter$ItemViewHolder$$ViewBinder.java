/*
 * Connects each field of TeacherStudentAdapter.ItemViewHolder to its view by id through
 * ButterKnife, and later clears those fields. bind looks up each id under source and casts it to
 * the field's type, and findRequiredView fails with the quoted field name when the layout has no
 * such id. A new @Bind field therefore needs a matching line both here and in unbind.
 */
package com.ixrovik.trainfans.ERP.Teacher.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class TeacherStudentAdapter$ItemViewHolder$$ViewBinder<T extends TeacherStudentAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mCellView = finder.castView(finder.findRequiredView(source, R.id.cell_item_view, "field 'mCellView'"), R.id.cell_item_view, "field 'mCellView'");
    target.mSexImg = finder.castView(finder.findRequiredView(source, R.id.iv_student_sex, "field 'mSexImg'"), R.id.iv_student_sex, "field 'mSexImg'");
    target.mStudentName = finder.castView(finder.findRequiredView(source, R.id.tv_student_name, "field 'mStudentName'"), R.id.tv_student_name, "field 'mStudentName'");
    target.mStudentMobile = finder.castView(finder.findRequiredView(source, R.id.tv_student_mobile, "field 'mStudentMobile'"), R.id.tv_student_mobile, "field 'mStudentMobile'");
    target.mArrowImg = finder.castView(finder.findRequiredView(source, R.id.right_iv_arrow, "field 'mArrowImg'"), R.id.right_iv_arrow, "field 'mArrowImg'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the views after unbinding.
    target.mCellView = null;
    target.mSexImg = null;
    target.mStudentName = null;
    target.mStudentMobile = null;
    target.mArrowImg = null;
  }
}
