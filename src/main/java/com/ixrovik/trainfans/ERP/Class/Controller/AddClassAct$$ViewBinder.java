/*
 * Binds AddClassAct's mContainer field to the required container_layout view, on top of what the
 * base activity binder binds, and nulls that field again on unbind.
 */
package com.ixrovik.trainfans.ERP.Class.Controller;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class AddClassAct$$ViewBinder<T extends AddClassAct> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // The base binder runs first so the inherited fields are bound before this class's own
        // field.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.container_layout, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.container_layout, "field 'mContainer'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mContainer = null;
    }
}
