/*
 * Copies the views of one course row into a ClassCourseAdapter.ItemViewHolder. bind looks up each
 * view by resource id in source with findRequiredView, which fails and reports the quoted field
 * name when the id is absent. It then casts the view to the field's declared type and assigns it.
 * unbind sets the same nine fields back to null.
 */
package com.ixrovik.trainfans.ERP.Class.View;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class ClassCourseAdapter$ItemViewHolder$$ViewBinder<T extends ClassCourseAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, and each result goes straight into its
   * matching holder field before the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_index, "field 'mIndex'");
    target.mIndex = finder.castView(view, R.id.tv_index, "field 'mIndex'");
    view = finder.findRequiredView(source, R.id.rlv_rollcall, "field 'mDoRollcallLayout'");
    target.mDoRollcallLayout = finder.castView(view, R.id.rlv_rollcall, "field 'mDoRollcallLayout'");
    view = finder.findRequiredView(source, R.id.tv_date_info, "field 'mDateInfo'");
    target.mDateInfo = finder.castView(view, R.id.tv_date_info, "field 'mDateInfo'");
    view = finder.findRequiredView(source, R.id.tv_student_Cnt, "field 'mStudentCnt'");
    target.mStudentCnt = finder.castView(view, R.id.tv_student_Cnt, "field 'mStudentCnt'");
    view = finder.findRequiredView(source, R.id.tv_course_Cnt, "field 'mCourseCnt'");
    target.mCourseCnt = finder.castView(view, R.id.tv_course_Cnt, "field 'mCourseCnt'");
    view = finder.findRequiredView(source, R.id.sign_state, "field 'mSignState'");
    target.mSignState = finder.castView(view, R.id.sign_state, "field 'mSignState'");
    // mLine and mCellView are declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.class_line, "field 'mLine'");
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.rlv_student_info, "field 'mCellView'");
    target.mCellView = view;
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = finder.castView(view, R.id.arrow, "field 'arrow'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views, so any field read after
   * this is null.
   */
  @Override public void unbind(T target) {
    target.mIndex = null;
    target.mDoRollcallLayout = null;
    target.mDateInfo = null;
    target.mStudentCnt = null;
    target.mCourseCnt = null;
    target.mSignState = null;
    target.mLine = null;
    target.mCellView = null;
    target.arrow = null;
  }
}
