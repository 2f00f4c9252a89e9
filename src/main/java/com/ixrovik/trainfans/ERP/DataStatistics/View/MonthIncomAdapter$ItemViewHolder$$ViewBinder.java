/*
 * Connects the four widgets of a MonthIncomAdapter.ItemViewHolder to its fields and releases them
 * again. ButterKnife looks the views up by this class's name when ButterKnife.bind is called on
 * such a holder. bind looks up each view by id in the row and casts it into the matching field.
 * unbind clears the same four fields.
 */
package com.ixrovik.trainfans.ERP.DataStatistics.View;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class MonthIncomAdapter$ItemViewHolder$$ViewBinder<T extends MonthIncomAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        //noinspection ResourceType
        view = finder.findRequiredView(source, R.id.iv_class_type, "field 'mClassType'");
        target.mClassType = finder.castView(view, R.id.iv_class_type, "field 'mClassType'");
        //noinspection ResourceType
        view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mClassName'");
        target.mClassName = finder.castView(view, R.id.tv_class_name, "field 'mClassName'");
        //noinspection ResourceType
        view = finder.findRequiredView(source, R.id.tv_receive_money_no, "field 'receiveMoneyNo'");
        target.receiveMoneyNo = finder.castView(view, R.id.tv_receive_money_no, "field 'receiveMoneyNo'");
        //noinspection ResourceType
        view = finder.findRequiredView(source, R.id.tv_percent, "field 'percent'");
        target.percent = finder.castView(view, R.id.tv_percent, "field 'percent'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field that bind set lets the holder drop its references to the row's
        // views.
        target.mClassType = null;
        target.mClassName = null;
        target.receiveMoneyNo = null;
        target.percent = null;
    }
}
