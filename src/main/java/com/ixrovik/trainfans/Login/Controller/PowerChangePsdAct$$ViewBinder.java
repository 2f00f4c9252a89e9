/*
 * Binds the password-change activity's three view fields from its layout after the base binder has
 * bound its own, and nulls the same three fields after the base unbinds.
 */
package com.ixrovik.trainfans.Login.Controller;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder;
import com.ixrovik.trainfans.R;

public class PowerChangePsdAct$$ViewBinder<T extends PowerChangePsdAct> extends BaseActivity$$ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent from the source, so the layout must contain all
     * three ids. castView then converts each view to the field's declared type.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        target.mChangePSDLayout = finder.castView(finder.findRequiredView(source, R.id.rlv_change_psd, "field 'mChangePSDLayout'"), R.id.rlv_change_psd, "field 'mChangePSDLayout'");
        target.mNewPsd = finder.castView(finder.findRequiredView(source, R.id.et_newpsd, "field 'mNewPsd'"), R.id.et_newpsd, "field 'mNewPsd'");
        target.mReNewPsd = finder.castView(finder.findRequiredView(source, R.id.et_username, "field 'mReNewPsd'"), R.id.et_username, "field 'mReNewPsd'");
    }

    /**
     * Clearing the fields after the base unbind leaves the activity holding no references to the
     * old views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mChangePSDLayout = null;
        target.mNewPsd = null;
        target.mReNewPsd = null;
    }
}
