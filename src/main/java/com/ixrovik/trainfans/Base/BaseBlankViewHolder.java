/*
 * Bare ViewHolder that only wraps the given item view, with no bound fields.
 */
package com.ixrovik.trainfans.Base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseBlankViewHolder extends RecyclerView.ViewHolder {
    public BaseBlankViewHolder(View itemView) {
        super(itemView);
    }
}
