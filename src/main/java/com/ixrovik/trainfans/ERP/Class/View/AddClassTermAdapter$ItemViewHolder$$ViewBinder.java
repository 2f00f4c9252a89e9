/*
 * Binds the four views of an AddClassTermAdapter row to the holder's fields through the
 * ButterKnife ViewBinder interface, and releases them again on unbind.
 */
package com.ixrovik.trainfans.ERP.Class.View;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.ixrovik.trainfans.R;

public class AddClassTermAdapter$ItemViewHolder$$ViewBinder<T extends AddClassTermAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the row layout lacks the id, and the string names the field in
    // that error. castView then gives the view the field's declared type, such as EditText for
    // mInputView.
    view = finder.findRequiredView(source, R.id.tv_cell_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_cell_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tv_right_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mArrowImg'");
    target.mArrowImg = finder.castView(view, R.id.iv_arrow, "field 'mArrowImg'");
    view = finder.findRequiredView(source, R.id.etv_input, "field 'mInputView'");
    target.mInputView = finder.castView(view, R.id.etv_input, "field 'mInputView'");
  }

  /**
   * Clearing the fields drops the holder's references to its row views. The holder must be bound
   * again before they are used.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mContent = null;
    target.mArrowImg = null;
    target.mInputView = null;
  }
}
