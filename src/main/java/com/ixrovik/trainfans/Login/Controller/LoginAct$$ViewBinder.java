package com.ixrovik.trainfans.Login.Controller;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class LoginAct$$ViewBinder<T extends com.ixrovik.trainfans.Login.Controller.LoginAct> extends com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.mMobile = finder.castView(finder.findRequiredView(source, R.id.et_mobile, "field 'mMobile'"), R.id.et_mobile, "field 'mMobile'");
        target.mPassword = finder.castView(finder.findRequiredView(source, R.id.et_password, "field 'mPassword'"), R.id.et_password, "field 'mPassword'");
        target.mLoginLayout = finder.castView(finder.findRequiredView(source, R.id.rlv_login, "field 'mLoginLayout'"), R.id.rlv_login, "field 'mLoginLayout'");
        target.mForgetPsd = finder.castView(finder.findRequiredView(source, R.id.tv_forget_psd, "field 'mForgetPsd'"), R.id.tv_forget_psd, "field 'mForgetPsd'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mMobile = null;
        target.mPassword = null;
        target.mLoginLayout = null;
        target.mForgetPsd = null;
    }
}
