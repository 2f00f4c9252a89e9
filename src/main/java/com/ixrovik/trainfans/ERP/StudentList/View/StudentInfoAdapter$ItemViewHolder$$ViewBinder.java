/*
 * Connects and releases the three views of a StudentInfoAdapter.ItemViewHolder. The title and
 * content views are cast to their field types. mLine is stored as a plain View without a cast.
 * unbind nulls all three.
 */
package com.ixrovik.trainfans.ERP.StudentList.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class StudentInfoAdapter$ItemViewHolder$$ViewBinder<T extends StudentInfoAdapter.ItemViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.tv_cell_title, "field 'mTitle'"), R.id.tv_cell_title, "field 'mTitle'");
    target.mContent = finder.castView(finder.findRequiredView(source, R.id.tv_right_content, "field 'mContent'"), R.id.tv_right_content, "field 'mContent'");
    target.mLine = finder.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mContent = null;
    target.mLine = null;
  }
}
