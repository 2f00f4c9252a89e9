/*
 * Wires the six views of a teacher's class row into a TeacherClassAdapter.ItemViewHolder. bind
 * looks up each id in the source and casts the view into the matching field, using the field
 * description in the error when a view is absent. unbind sets the same six fields back to null, so
 * the holder drops its views.
 */
package com.ixrovik.trainfans.ERP.Teacher.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class TeacherClassAdapter$ItemViewHolder$$ViewBinder<T extends TeacherClassAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_class_type, "field 'mClassType'");
    target.mClassType = finder.castView(view, R.id.iv_class_type, "field 'mClassType'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mClassName'");
    target.mClassName = finder.castView(view, R.id.tv_class_name, "field 'mClassName'");
    // The charge-type icon comes from iv_course_type1 and the two count texts from tv_student_Cnt
    // and tv_course_Cnt; each id must match exactly as spelled.
    view = finder.findRequiredView(source, R.id.iv_course_type1, "field 'mChargeType'");
    target.mChargeType = finder.castView(view, R.id.iv_course_type1, "field 'mChargeType'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'mCourseName'");
    target.mCourseName = finder.castView(view, R.id.tv_course_name, "field 'mCourseName'");
    view = finder.findRequiredView(source, R.id.tv_student_Cnt, "field 'mStudentCntName'");
    target.mStudentCntName = finder.castView(view, R.id.tv_student_Cnt, "field 'mStudentCntName'");
    view = finder.findRequiredView(source, R.id.tv_course_Cnt, "field 'mCourseCntName'");
    target.mCourseCntName = finder.castView(view, R.id.tv_course_Cnt, "field 'mCourseCntName'");
  }

  @Override public void unbind(T target) {
    target.mClassType = null;
    target.mClassName = null;
    target.mChargeType = null;
    target.mCourseName = null;
    target.mStudentCntName = null;
    target.mCourseCntName = null;
  }
}
