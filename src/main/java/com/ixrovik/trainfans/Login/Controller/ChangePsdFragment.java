/*
 * Screen for setting a new password: the user types a new password and a verification code, and
 * tapping the layout checks both and sends them to the server. The inflated view is kept in mView
 * and reused, bound to the fields on each onCreateView and unbound in onDestroyView. initView
 * attaches the click handler. The server reply either finishes the hosting activity or shows the
 * returned description as a toast.
 */
package com.ixrovik.trainfans.Login.Controller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.ui.supertoast.SuperToast;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseFragment;
import com.ixrovik.trainfans.Base.BaseResponse;
import com.ixrovik.trainfans.R;

import rx.Observer;

/**
 * One constructor takes an argument, which the ValidFragment lint check flags; this suppresses
 * that warning.
 */
@SuppressLint("ValidFragment")
public class ChangePsdFragment extends BaseFragment {

    String mMobile;
    public ChangePsdFragment(String mobile) {
    }

    /** For the framework, which re-creates the fragment after a rotation or a process restore. */
    public ChangePsdFragment() {
    }

    @Bind(R.id.rlv_change_psd)RelativeLayout mChangePSDLayout;
    @Bind(R.id.et_newpsd)EditText mNewPsd;//新密码
    @Bind(R.id.et_username)EditText mSMSCode;//验证码

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so inflation happens only on the first call; binding happens on
        // every call, since onDestroyView unbinds.
        if(mView == null){
            mView = inflater.inflate(R.layout.fragment_forgotpsd_resetpsd_layout,container,false);
        }
        ButterKnife.bind(this, mView);
        isCreateView = true;
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView() {
        mChangePSDLayout.setOnClickListener(view -> {
            // The checks run in a fixed order: empty password, then empty code, then short
            // password. The first one that fails shows its toast and stops, so a blank password
            // never reaches the length check. Lengths use the trimmed text, so "  abc12  " counts
            // as 5 characters and is rejected.
            if(mNewPsd.getText().toString().trim().length() == 0){
                SuperToast.show("请输入密码",getActivity());
                return;
            }
            if(mSMSCode.getText().toString().trim().length() == 0){
                SuperToast.show("请输入验证码",getActivity());
                return;
            }
            if(mNewPsd.getText().toString().trim().length() < 6){
                SuperToast.show("密码长度不能小于6",getActivity());
                return;
            }
            requestReSetPsd();
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {

    }

    private void requestReSetPsd(){
        // Both inputs are trimmed again here, so the server gets the same text that passed the
        // checks above.
        ApiProvider.getInstance().changePSD(mSMSCode.getText().toString().trim(), mNewPsd.getText().toString().trim(), new Observer<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse response) {
                // On success the hosting activity is finished, which closes this screen with it.
                // Otherwise the server's RET_DESC text is shown and the fields stay filled so the
                // user can retry.
                if (response.isSuccess()) {
                    SuperToast.show("修改成功",getActivity());
                    getActivity().finish();
                } else {
                    SuperToast.show(response.RET_DESC,getActivity());
                }
            }
        });
    }
}
