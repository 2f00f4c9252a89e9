/*
 * Connects an ItemViewHolder to the views of its item layout. bind looks up each view by id and
 * stores it in the matching holder field, and unbind sets both fields back to null.
 */
package com.ixrovik.trainfans.ERP.CourseSchedule.View;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class ConditionAdapter$ItemViewHolder$$ViewBinder<T extends ConditionAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, which ButterKnife reports if the required
    // view is absent from the layout.
    view = finder.findRequiredView(source, R.id.rlv_condition, "field 'conditionLayout'");
    target.conditionLayout = finder.castView(view, R.id.rlv_condition, "field 'conditionLayout'");
    view = finder.findRequiredView(source, R.id.tv_conditon, "field 'mConditionTv'");
    target.mConditionTv = finder.castView(view, R.id.tv_conditon, "field 'mConditionTv'");
  }

  @Override public void unbind(T target) {
    target.conditionLayout = null;
    target.mConditionTv = null;
  }
}
