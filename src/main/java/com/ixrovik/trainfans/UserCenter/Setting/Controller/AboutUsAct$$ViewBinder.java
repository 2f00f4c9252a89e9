/*
 * Binds AboutUsAct's contact row: the base binder runs first, then the row is looked up and cast
 * into contactUSLayout, and unbind clears it after the base unbind.
 */
package com.ixrovik.trainfans.UserCenter.Setting.Controller;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class AboutUsAct$$ViewBinder<T extends com.ixrovik.trainfans.UserCenter.Setting.Controller.AboutUsAct> extends com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView fails with the quoted field description when the layout lacks this id.
        target.contactUSLayout = finder.castView(finder.findRequiredView(source, R.id.rlv_contactus, "field 'contactUSLayout'"), R.id.rlv_contactus, "field 'contactUSLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.contactUSLayout = null;
    }
}
