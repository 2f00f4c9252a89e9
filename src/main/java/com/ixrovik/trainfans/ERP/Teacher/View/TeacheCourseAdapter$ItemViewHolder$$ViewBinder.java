/*
 * Wires the course row's views into a TeacheCourseAdapter.ItemViewHolder and releases them again.
 * bind looks up each id in the source through ButterKnife's finder and casts the view to the
 * field's type. The description string names the field in the error raised when the view is absent
 * or has the wrong type. unbind sets the same seven fields to null, so the holder keeps no views
 * after release.
 */
package com.ixrovik.trainfans.ERP.Teacher.View;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class TeacheCourseAdapter$ItemViewHolder$$ViewBinder<T extends TeacheCourseAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cell_item_view, "field 'mCellView'");
    target.mCellView = finder.castView(view, R.id.cell_item_view, "field 'mCellView'");
    view = finder.findRequiredView(source, R.id.iv_course_type, "field 'mCourseTypeImg'");
    target.mCourseTypeImg = finder.castView(view, R.id.iv_course_type, "field 'mCourseTypeImg'");
    view = finder.findRequiredView(source, R.id.iv_course_teach_type1, "field 'mTeacherTypeImg1'");
    target.mTeacherTypeImg1 = finder.castView(view, R.id.iv_course_teach_type1, "field 'mTeacherTypeImg1'");
    view = finder.findRequiredView(source, R.id.iv_course_teach_type2, "field 'mTeacherTypeImg2'");
    target.mTeacherTypeImg2 = finder.castView(view, R.id.iv_course_teach_type2, "field 'mTeacherTypeImg2'");
    // The id must match the resource exactly as spelled, tv_couser_name. The adapter writes the
    // subject name into this field, not a teacher's name.
    view = finder.findRequiredView(source, R.id.tv_couser_name, "field 'mTeacherName'");
    target.mTeacherName = finder.castView(view, R.id.tv_couser_name, "field 'mTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_course_price, "field 'mTeacherPrice'");
    target.mTeacherPrice = finder.castView(view, R.id.tv_course_price, "field 'mTeacherPrice'");
    view = finder.findRequiredView(source, R.id.right_iv_arrow, "field 'mArrowImg'");
    target.mArrowImg = finder.castView(view, R.id.right_iv_arrow, "field 'mArrowImg'");
  }

  @Override public void unbind(T target) {
    target.mCellView = null;
    target.mCourseTypeImg = null;
    target.mTeacherTypeImg1 = null;
    target.mTeacherTypeImg2 = null;
    target.mTeacherName = null;
    target.mTeacherPrice = null;
    target.mArrowImg = null;
  }
}
