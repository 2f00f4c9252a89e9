/*
 * Wires the teacher row's five views into a TeacherAdapter.ItemViewHolder. bind finds each id in
 * the source and casts it to the field type, failing with the given field description if the view
 * is absent. unbind sets those same fields back to null.
 */
package com.ixrovik.trainfans.ERP.Teacher.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class TeacherAdapter$ItemViewHolder$$ViewBinder<T extends TeacherAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_teacher_sex, "field 'mTeacherSex'");
    target.mTeacherSex = finder.castView(view, R.id.iv_teacher_sex, "field 'mTeacherSex'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'mTeacherName'");
    target.mTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'mTeacherName'");
    // iv_teacher_mainclass is held as a TextView in the holder despite its prefix, so the cast
    // succeeds only if that view is a TextView.
    view = finder.findRequiredView(source, R.id.iv_teacher_mainclass, "field 'mTeacherMainSubject'");
    target.mTeacherMainSubject = finder.castView(view, R.id.iv_teacher_mainclass, "field 'mTeacherMainSubject'");
    view = finder.findRequiredView(source, R.id.tv_teacher_mobile, "field 'mTeacherMobile'");
    target.mTeacherMobile = finder.castView(view, R.id.tv_teacher_mobile, "field 'mTeacherMobile'");
    view = finder.findRequiredView(source, R.id.right_iv_arrow, "field 'mArrow'");
    target.mArrow = finder.castView(view, R.id.right_iv_arrow, "field 'mArrow'");
  }

  @Override public void unbind(T target) {
    target.mTeacherSex = null;
    target.mTeacherName = null;
    target.mTeacherMainSubject = null;
    target.mTeacherMobile = null;
    target.mArrow = null;
  }
}
