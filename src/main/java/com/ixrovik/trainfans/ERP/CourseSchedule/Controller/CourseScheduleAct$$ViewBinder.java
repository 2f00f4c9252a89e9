/*
 * Binds CourseScheduleAct's own views after letting the BaseActivity binder bind the inherited
 * ones. The five views are the previous-week and next-week controls, the week range text, the
 * filter description text and the table container. Each lookup is required, so a missing id fails
 * binding. unbind clears the superclass fields first and then nulls these five in the order they
 * were bound.
 */
package com.ixrovik.trainfans.ERP.CourseSchedule.Controller;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class CourseScheduleAct$$ViewBinder<T extends CourseScheduleAct> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_last_week, "field 'mLastWeek'");
    target.mLastWeek = finder.castView(view, R.id.tv_last_week, "field 'mLastWeek'");
    view = finder.findRequiredView(source, R.id.tv_week_desc, "field 'mWeekDesc'");
    target.mWeekDesc = finder.castView(view, R.id.tv_week_desc, "field 'mWeekDesc'");
    view = finder.findRequiredView(source, R.id.tv_next_week, "field 'mNextWeek'");
    target.mNextWeek = finder.castView(view, R.id.tv_next_week, "field 'mNextWeek'");
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'mConditionTv'");
    target.mConditionTv = finder.castView(view, R.id.tv_condition, "field 'mConditionTv'");
    view = finder.findRequiredView(source, R.id.ll_schedule_table, "field 'mTableLayout'");
    target.mTableLayout = finder.castView(view, R.id.ll_schedule_table, "field 'mTableLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mLastWeek = null;
    target.mWeekDesc = null;
    target.mNextWeek = null;
    target.mConditionTv = null;
    target.mTableLayout = null;
  }
}
