/*
 * Copies the views of one student row into a ClassStudentAdapter.ItemViewHolder. bind finds each
 * required view by resource id in source, failing with the quoted field name when it is absent. It
 * casts each view to the field's type and assigns it, and unbind nulls the same seven fields.
 */
package com.ixrovik.trainfans.ERP.Class.View;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class ClassStudentAdapter$ItemViewHolder$$ViewBinder<T extends ClassStudentAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_setting_info, "field 'mSettingLayout'");
    target.mSettingLayout = finder.castView(view, R.id.rlv_setting_info, "field 'mSettingLayout'");
    view = finder.findRequiredView(source, R.id.rlv_student_info, "field 'mStudentInfoLayout'");
    target.mStudentInfoLayout = finder.castView(view, R.id.rlv_student_info, "field 'mStudentInfoLayout'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'mStudentName'");
    target.mStudentName = finder.castView(view, R.id.tv_student_name, "field 'mStudentName'");
    view = finder.findRequiredView(source, R.id.iv_student_sex, "field 'mStudentSex'");
    target.mStudentSex = finder.castView(view, R.id.iv_student_sex, "field 'mStudentSex'");
    // mArrowImg is bound to R.id.delete_icon, which is the view ClassStudentAdapter uses to show
    // its arrow.
    view = finder.findRequiredView(source, R.id.delete_icon, "field 'mArrowImg'");
    target.mArrowImg = finder.castView(view, R.id.delete_icon, "field 'mArrowImg'");
    view = finder.findRequiredView(source, R.id.tv_studentclass_info, "field 'mStudentClassInfo'");
    target.mStudentClassInfo = finder.castView(view, R.id.tv_studentclass_info, "field 'mStudentClassInfo'");
    // mLine is declared as plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.class_line, "field 'mLine'");
    target.mLine = view;
  }

  /**
   * After unbind every bound field is null, so the holder can no longer update its views.
   */
  @Override public void unbind(T target) {
    target.mSettingLayout = null;
    target.mStudentInfoLayout = null;
    target.mStudentName = null;
    target.mStudentSex = null;
    target.mArrowImg = null;
    target.mStudentClassInfo = null;
    target.mLine = null;
  }
}
