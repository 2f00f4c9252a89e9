/*
 * Binds the three fields of RewarningSMSAdapter's row holder (time, content and the clickable
 * layout) with findRequiredView, so a missing id fails at bind time, and nulls all three on
 * unbind.
 */
package com.ixrovik.trainfans.ERP.RenewWarning.View;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class RewarningSMSAdapter$ItemViewHolder$$ViewBinder<T extends RewarningSMSAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_contact_time, "field 'mTimeTv'");
        target.mTimeTv = finder.castView(view, R.id.tv_contact_time, "field 'mTimeTv'");
        view = finder.findRequiredView(source, R.id.tv_contact_content, "field 'mContentTv'");
        target.mContentTv = finder.castView(view, R.id.tv_contact_content, "field 'mContentTv'");
        view = finder.findRequiredView(source, R.id.rlv_message_layout, "field 'mMessageLayout'");
        target.mMessageLayout = finder.castView(view, R.id.rlv_message_layout, "field 'mMessageLayout'");
    }

    @Override public void unbind(T target) {
        // Unbinding only drops the references the holder keeps.
        target.mTimeTv = null;
        target.mContentTv = null;
        target.mMessageLayout = null;
    }
}
