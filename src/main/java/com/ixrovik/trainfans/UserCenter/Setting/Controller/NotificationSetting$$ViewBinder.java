/*
 * Binds NotificationSetting's list: after the base binder runs, R.id.recyclerview is found and
 * cast into mRecyclerView, and unbind nulls it after the base unbind.
 */
package com.ixrovik.trainfans.UserCenter.Setting.Controller;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class NotificationSetting$$ViewBinder<T extends com.ixrovik.trainfans.UserCenter.Setting.Controller.NotificationSetting> extends com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // If the layout has no recyclerview id, findRequiredView fails here, naming the field.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerView = null;
    }
}
