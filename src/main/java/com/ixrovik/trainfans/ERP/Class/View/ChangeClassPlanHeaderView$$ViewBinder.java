/*
 * Binds the header's time text and tip text to ChangeClassPlanHeaderView fields, and clears them
 * on unbind.
 */
package com.ixrovik.trainfans.ERP.Class.View;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixrovik.trainfans.R;

public class ChangeClassPlanHeaderView$$ViewBinder<T extends ChangeClassPlanHeaderView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the header layout lacks the id. castView gives the view the TextView
    // type of its field.
    view = finder.findRequiredView(source, R.id.tv_right_content, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.tv_right_content, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tipText'");
    target.tipText = finder.castView(view, R.id.tv_tip, "field 'tipText'");
  }

  @Override public void unbind(T target) {
    target.mTimeTv = null;
    target.tipText = null;
  }
}
