/*
 * Binds the detail screen's container layout and centre title to the activity's fields by resource
 * id, after the base class binder has bound its own views. Unbinding clears both fields again.
 */
package com.ixrovik.trainfans.ERP.RollCall.Controller;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class RollCallDetailAct$$ViewBinder<T extends RollCallDetailAct> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // A required lookup fails with an error naming the field when the id is not in the layout,
        // so both views must exist.
        view = finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container_layout, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.tv_basetitle_cetener, "field 'mCenterTitle'");
        target.mCenterTitle = finder.castView(view, R.id.tv_basetitle_cetener, "field 'mCenterTitle'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mContainer = null;
        target.mCenterTitle = null;
    }
}
