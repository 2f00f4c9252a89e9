/*
 * Extends the base title-bar binder with three views that must exist in the activity layout: the
 * list container, the month label and the attendance-count link. bind calls super first so the
 * title fields are set, and findRequiredView fails if an id is missing. unbind clears the base
 * fields, then these three.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.Controller;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class AttendClassRecordHomeAct$$ViewBinder<T extends AttendClassRecordHomeAct> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container_layout, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'mMonthText'");
    target.mMonthText = finder.castView(view, R.id.tv_month, "field 'mMonthText'");
    view = finder.findRequiredView(source, R.id.tv_attend_count, "field 'mAttendCount'");
    target.mAttendCount = finder.castView(view, R.id.tv_attend_count, "field 'mAttendCount'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mContainer = null;
    target.mMonthText = null;
    target.mAttendCount = null;
  }
}
