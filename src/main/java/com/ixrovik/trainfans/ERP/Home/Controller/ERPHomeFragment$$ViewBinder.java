/*
 * Connects ERPHomeFragment's nine view fields to the views with matching ids and later clears
 * them. bind looks up each view in source, casts it to the field's type and assigns it. unbind
 * sets the same fields back to null, so both methods must list the same fields.
 */
package com.ixrovik.trainfans.ERP.Home.Controller;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class ERPHomeFragment$$ViewBinder<T extends ERPHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView stops binding with an error that uses the description string to name the
   * field when an id is absent from source. castView reports a view of the wrong type the same
   * way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiprefresh, "field 'mSwiprefresh'");
    target.mSwiprefresh = finder.castView(view, R.id.swiprefresh, "field 'mSwiprefresh'");
    view = finder.findRequiredView(source, R.id.tv_basetitle_cetener, "field 'mCampusName'");
    target.mCampusName = finder.castView(view, R.id.tv_basetitle_cetener, "field 'mCampusName'");
    view = finder.findRequiredView(source, R.id.tv_student_num, "field 'mStudentNum'");
    target.mStudentNum = finder.castView(view, R.id.tv_student_num, "field 'mStudentNum'");
    view = finder.findRequiredView(source, R.id.tv_teacher_num, "field 'mTeacherNum'");
    target.mTeacherNum = finder.castView(view, R.id.tv_teacher_num, "field 'mTeacherNum'");
    view = finder.findRequiredView(source, R.id.tv_term_num, "field 'mTermNum'");
    target.mTermNum = finder.castView(view, R.id.tv_term_num, "field 'mTermNum'");
    view = finder.findRequiredView(source, R.id.tv_renew_count, "field 'mRenewCnt'");
    target.mRenewCnt = finder.castView(view, R.id.tv_renew_count, "field 'mRenewCnt'");
    view = finder.findRequiredView(source, R.id.tv_dynamic_count, "field 'mDynamicCnt'");
    target.mDynamicCnt = finder.castView(view, R.id.tv_dynamic_count, "field 'mDynamicCnt'");
    view = finder.findRequiredView(source, R.id.tv_course_count, "field 'mCourseCnt'");
    target.mCourseCnt = finder.castView(view, R.id.tv_course_count, "field 'mCourseCnt'");
    view = finder.findRequiredView(source, R.id.tv_excute_count, "field 'mExcuteCnt'");
    target.mExcuteCnt = finder.castView(view, R.id.tv_excute_count, "field 'mExcuteCnt'");
  }

  /**
   * ButterKnife.unbind in the fragment's onDestroyView reaches this method, so no view references
   * are left once the view is torn down.
   */
  @Override public void unbind(T target) {
    target.mSwiprefresh = null;
    target.mCampusName = null;
    target.mStudentNum = null;
    target.mTeacherNum = null;
    target.mTermNum = null;
    target.mRenewCnt = null;
    target.mDynamicCnt = null;
    target.mCourseCnt = null;
    target.mExcuteCnt = null;
  }
}
