/*
 * Binds the title, time text and divider of a weekday term row into
 * ClassBaseInfoAdapter.WeekDayViewHolder by id, then nulls them on unbind.
 */
package com.ixrovik.trainfans.ERP.Class.View;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class ClassBaseInfoAdapter$WeekDayViewHolder$$ViewBinder<T extends ClassBaseInfoAdapter.WeekDayViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cell_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_cell_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tv_right_content, "field 'mContent'");
    // The divider needs no cast because the field is a plain View; the adapter sets its left
    // margin for each row.
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLine = view;
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mContent = null;
    target.mLine = null;
  }
}
