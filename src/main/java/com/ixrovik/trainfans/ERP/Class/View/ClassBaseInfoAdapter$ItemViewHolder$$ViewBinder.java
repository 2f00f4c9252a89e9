/*
 * Binds the five views of a base-info title row into ClassBaseInfoAdapter.ItemViewHolder by id,
 * then nulls them on unbind.
 */
package com.ixrovik.trainfans.ERP.Class.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class ClassBaseInfoAdapter$ItemViewHolder$$ViewBinder<T extends ClassBaseInfoAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cell_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_cell_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tv_right_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.addBt, "field 'mAddImg'");
    target.mAddImg = finder.castView(view, R.id.addBt, "field 'mAddImg'");
    // The divider and the blank spacer are stored without a cast, since both fields are declared
    // as plain View. The adapter later changes the divider's margins and the spacer's visibility.
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLine = view;
    view = finder.findRequiredView(source, R.id.blank_view, "field 'mBlankView'");
    target.mBlankView = view;
  }

  /**
   * Clears the same five fields that bind set, so the holder keeps no view references.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mContent = null;
    target.mAddImg = null;
    target.mLine = null;
    target.mBlankView = null;
  }
}
