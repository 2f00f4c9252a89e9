/*
 * Binds the seven views of a ChangeClassPlanAdapter row to the holder's fields through
 * ButterKnife's ViewBinder interface, and clears them again on unbind.
 */
package com.ixrovik.trainfans.ERP.Class.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixrovik.trainfans.R;

public class ChangeClassPlanAdapter$ItemViewHolder$$ViewBinder<T extends ChangeClassPlanAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the row layout lacks the id, and the string names the field in the
    // error. castView then gives each view its field's type: RelativeLayout for the tappable
    // areas, and TextView or ImageView for the rest.
    view = finder.findRequiredView(source, R.id.cell_view, "field 'mCellView'");
    target.mCellView = finder.castView(view, R.id.cell_view, "field 'mCellView'");
    view = finder.findRequiredView(source, R.id.rlv_week_layout, "field 'mWeekLayout'");
    target.mWeekLayout = finder.castView(view, R.id.rlv_week_layout, "field 'mWeekLayout'");
    view = finder.findRequiredView(source, R.id.tv_weekday, "field 'mWeekDay'");
    target.mWeekDay = finder.castView(view, R.id.tv_weekday, "field 'mWeekDay'");
    // The begin time area and its text are bound separately. The adapter attaches the hour-picker
    // tap to the RelativeLayout and writes the time into the TextView.
    view = finder.findRequiredView(source, R.id.rlv_begin_time, "field 'mBeginTimeLayout'");
    target.mBeginTimeLayout = finder.castView(view, R.id.rlv_begin_time, "field 'mBeginTimeLayout'");
    view = finder.findRequiredView(source, R.id.tv_begin_time, "field 'mBeginTime'");
    target.mBeginTime = finder.castView(view, R.id.tv_begin_time, "field 'mBeginTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mEndTime'");
    target.mEndTime = finder.castView(view, R.id.tv_end_time, "field 'mEndTime'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'mDeleteImg'");
    target.mDeleteImg = finder.castView(view, R.id.iv_delete, "field 'mDeleteImg'");
  }

  /**
   * After this call the holder keeps no references to its row views, so it must be bound again
   * before the adapter fills it.
   */
  @Override public void unbind(T target) {
    target.mCellView = null;
    target.mWeekLayout = null;
    target.mWeekDay = null;
    target.mBeginTimeLayout = null;
    target.mBeginTime = null;
    target.mEndTime = null;
    target.mDeleteImg = null;
  }
}
