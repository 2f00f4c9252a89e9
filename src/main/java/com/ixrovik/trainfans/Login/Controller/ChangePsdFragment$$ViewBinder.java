/*
 * Copies three required views from the fragment's inflated layout into its fields by id, casting
 * each to the field's declared type. unbind sets the same three fields back to null, so the
 * fragment does not keep views after its view is torn down.
 */
package com.ixrovik.trainfans.Login.Controller;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class ChangePsdFragment$$ViewBinder<T extends com.ixrovik.trainfans.Login.Controller.ChangePsdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_change_psd, "field 'mChangePSDLayout'");
    target.mChangePSDLayout = finder.castView(view, R.id.rlv_change_psd, "field 'mChangePSDLayout'");
    view = finder.findRequiredView(source, R.id.et_newpsd, "field 'mNewPsd'");
    target.mNewPsd = finder.castView(view, R.id.et_newpsd, "field 'mNewPsd'");
    // The verification-code field is looked up under the et_username id, matching the Bind
    // annotation on the fragment's field.
    view = finder.findRequiredView(source, R.id.et_username, "field 'mSMSCode'");
    target.mSMSCode = finder.castView(view, R.id.et_username, "field 'mSMSCode'");
  }

  @Override public void unbind(T target) {
    target.mChangePSDLayout = null;
    target.mNewPsd = null;
    target.mSMSCode = null;
  }
}
