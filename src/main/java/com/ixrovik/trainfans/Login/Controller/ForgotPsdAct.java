package com.ixrovik.trainfans.Login.Controller;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.ui.supertoast.SuperToast;
import com.melvetix.utils.TextUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.Base.BaseResponse;
import com.ixrovik.trainfans.R;

import rx.Observer;

/**
 * @function: 忘记密码：向手机发送验证码，ChangePsdFragment 凭验证码重设密码
 */
public class ForgotPsdAct extends BaseActivity {

    @Bind(R.id.et_mobile)
    EditText mMobile;

    @Bind(R.id.tv_send_sms)
    TextView mSendSMS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forgotpsd_layout);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mCenterTitle.setText("忘记密码");
        showBackButton();
        String mobile = getIntent().getStringExtra("mobile");
        mMobile.setText(mobile);
        mSendSMS.setOnClickListener(v -> sendSMS());
        // After a rotation the framework has already put the old fragment back.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fl_resetpsd, new ChangePsdFragment(mobile)).commit();
    }

    @Override
    protected void loadData() {
    }

    private void sendSMS() {
        String mobile = mMobile.getText().toString().trim();
        if (TextUtil.isEmpty(mobile)) {
            SuperToast.show("请输入手机号", this);
            return;
        }
        ApiProvider.getInstance().sendSMS("2", mobile, new Observer<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse response) {
                SuperToast.show(response.isSuccess() ? "验证码已发送" : response.RET_DESC, ForgotPsdAct.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
