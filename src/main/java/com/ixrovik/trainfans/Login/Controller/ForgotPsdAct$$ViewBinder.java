package com.ixrovik.trainfans.Login.Controller;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class ForgotPsdAct$$ViewBinder<T extends com.ixrovik.trainfans.Login.Controller.ForgotPsdAct> extends com.ixrovik.trainfans.Base.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.mMobile = finder.castView(finder.findRequiredView(source, R.id.et_mobile, "field 'mMobile'"), R.id.et_mobile, "field 'mMobile'");
        target.mSendSMS = finder.castView(finder.findRequiredView(source, R.id.tv_send_sms, "field 'mSendSMS'"), R.id.tv_send_sms, "field 'mSendSMS'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mMobile = null;
        target.mSendSMS = null;
    }
}
