/*
 * Connects each of the nine view fields of a class-list row holder to its view by resource id, and
 * clears them again. bind finds each view with findRequiredView, which reports the quoted field
 * name when the id is absent. castView then converts that view to the field's declared type.
 * unbind sets the same nine fields to null so the holder stops referring to its views.
 */
package com.ixrovik.trainfans.ERP.GroupSendMsg.View;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class MessageClassAdapter$ItemViewHolder$$ViewBinder<T extends MessageClassAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find and cast pair uses the same id, so the row layout must contain every id listed here
   * before a row can be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cell_item_view, "field 'mCellView'");
    target.mCellView = finder.castView(view, R.id.cell_item_view, "field 'mCellView'");
    view = finder.findRequiredView(source, R.id.iv_class_type, "field 'mClassType'");
    target.mClassType = finder.castView(view, R.id.iv_class_type, "field 'mClassType'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mClassName'");
    target.mClassName = finder.castView(view, R.id.tv_class_name, "field 'mClassName'");
    view = finder.findRequiredView(source, R.id.tv_student_count, "field 'mStudentCnt'");
    target.mStudentCnt = finder.castView(view, R.id.tv_student_count, "field 'mStudentCnt'");
    view = finder.findRequiredView(source, R.id.iv_teacher, "field 'mTeacherSex'");
    target.mTeacherSex = finder.castView(view, R.id.iv_teacher, "field 'mTeacherSex'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'mTeacherName'");
    target.mTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'mTeacherName'");
    view = finder.findRequiredView(source, R.id.select_layout, "field 'mSelectLayout'");
    target.mSelectLayout = finder.castView(view, R.id.select_layout, "field 'mSelectLayout'");
    view = finder.findRequiredView(source, R.id.iv_selected_icon, "field 'mSelectIcon'");
    target.mSelectIcon = finder.castView(view, R.id.iv_selected_icon, "field 'mSelectIcon'");
    view = finder.findRequiredView(source, R.id.right_iv_arrow, "field 'mArrowImg'");
    target.mArrowImg = finder.castView(view, R.id.right_iv_arrow, "field 'mArrowImg'");
  }

  /**
   * Must clear exactly the fields that bind sets, so a field added to one method needs adding to
   * the other.
   */
  @Override public void unbind(T target) {
    target.mCellView = null;
    target.mClassType = null;
    target.mClassName = null;
    target.mStudentCnt = null;
    target.mTeacherSex = null;
    target.mTeacherName = null;
    target.mSelectLayout = null;
    target.mSelectIcon = null;
    target.mArrowImg = null;
  }
}
