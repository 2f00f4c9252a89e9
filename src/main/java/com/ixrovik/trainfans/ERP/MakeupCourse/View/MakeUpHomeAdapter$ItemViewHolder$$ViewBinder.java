/*
 * Binds each of the seven row views of a makeup list item onto the matching ItemViewHolder field
 * by id, and nulls them all again on unbind. Each findRequiredView call fails if its id is absent
 * from the row view passed as source, and castView converts the found View to the field's declared
 * type, such as CardView or ImageView.
 */
package com.ixrovik.trainfans.ERP.MakeupCourse.View;

import android.view.View;

import butterknife.ButterKnife;

public class MakeUpHomeAdapter$ItemViewHolder$$ViewBinder<T extends com.ixrovik.trainfans.ERP.MakeupCourse.View.MakeUpHomeAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the item view given to the holder's constructor, and each lookup is independent,
   * so the order of the pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.ixrovik.trainfans.R.id.cell_item_view, "field 'mCellView'");
    target.mCellView = finder.castView(view, com.ixrovik.trainfans.R.id.cell_item_view, "field 'mCellView'");
    view = finder.findRequiredView(source, com.ixrovik.trainfans.R.id.iv_student_sex, "field 'mStudentSex'");
    target.mStudentSex = finder.castView(view, com.ixrovik.trainfans.R.id.iv_student_sex, "field 'mStudentSex'");
    view = finder.findRequiredView(source, com.ixrovik.trainfans.R.id.tv_student_name, "field 'mStudentName'");
    target.mStudentName = finder.castView(view, com.ixrovik.trainfans.R.id.tv_student_name, "field 'mStudentName'");
    view = finder.findRequiredView(source, com.ixrovik.trainfans.R.id.iv_class_type, "field 'mClassType'");
    target.mClassType = finder.castView(view, com.ixrovik.trainfans.R.id.iv_class_type, "field 'mClassType'");
    view = finder.findRequiredView(source, com.ixrovik.trainfans.R.id.tv_class_name, "field 'mClassName'");
    target.mClassName = finder.castView(view, com.ixrovik.trainfans.R.id.tv_class_name, "field 'mClassName'");
    view = finder.findRequiredView(source, com.ixrovik.trainfans.R.id.tv_course_Cnt, "field 'mCourseCnt'");
    target.mCourseCnt = finder.castView(view, com.ixrovik.trainfans.R.id.tv_course_Cnt, "field 'mCourseCnt'");
    view = finder.findRequiredView(source, com.ixrovik.trainfans.R.id.tv_time_stamp, "field 'mTimeStamp'");
    target.mTimeStamp = finder.castView(view, com.ixrovik.trainfans.R.id.tv_time_stamp, "field 'mTimeStamp'");
  }

  /**
   * Unlike the activity binder there is no base binder to chain to, so only the holder's own
   * fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mCellView = null;
    target.mStudentSex = null;
    target.mStudentName = null;
    target.mClassType = null;
    target.mClassName = null;
    target.mCourseCnt = null;
    target.mTimeStamp = null;
  }
}
