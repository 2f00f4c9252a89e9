/*
 * ButterKnife binder that sets ItemViewHolder's card field from the row view and clears it on
 * unbind.
 */
package com.ixrovik.trainfans.ERP.Home.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class BillHomeAdapter$ItemViewHolder$$ViewBinder<T extends BillHomeAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails if the row has no cell_item_view, so the row layout must keep that
    // id.
    target.mCellView = finder.castView(finder.findRequiredView(source, R.id.cell_item_view, "field 'mCellView'"), R.id.cell_item_view, "field 'mCellView'");
  }

  @Override public void unbind(T target) {
    target.mCellView = null;
  }
}
