/*
 * Screen that makes the user set a new password before continuing. onCreate inflates and binds the
 * layout before handing over to the base activity. initViews wires the clicks, masks both inputs
 * and sets their hints. A tap on the change-password layout runs forwardPowerChange, which
 * validates the two inputs, shows a progress indicator and calls the API. On success it stores the
 * new password locally, posts a bus event and closes the screen.
 */
package com.ixrovik.trainfans.Login.Controller;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.ui.supertoast.SuperToast;
import com.melvetix.utils.TextUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.Base.BaseResponse;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.BusEvents.PublicEventConstants;
import com.ixrovik.trainfans.SystemtService.BusEvents.PublicStringEvent;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

/**
 * @function: 强制修改密码页面
 */
public class PowerChangePsdAct extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.rlv_change_psd)
    RelativeLayout mChangePSDLayout;

    @Bind(R.id.et_newpsd)
    EditText mNewPsd;

    @Bind(R.id.et_username)
    EditText mReNewPsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and binding come before super.onCreate, so the bound fields already exist when
        // the base class's onCreate runs.
        setContentView(R.layout.activity_powerchangepsd_layout);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setSwipeBackEnable(false);
        // onClick's switch only handles the change-password layout id, so clicks on this view fall
        // to the default branch and do nothing.
        mRightManagerTv.setOnClickListener(this);
        mChangePSDLayout.setOnClickListener(this);
        mCenterTitle.setText("修改密码");
        showBackButton();
        // Both inputs render as masked characters.
        mNewPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mReNewPsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mReNewPsd.setHint("再次输入新密码");
        mNewPsd.setHint("新密码");
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlv_change_psd:
                forwardPowerChange();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and returns. Every check uses the
     * trimmed text, so " abc123 " counts as length 6 and passes, while "abc12" (length 5) or a
     * 17-character entry is rejected.
     */
    private void forwardPowerChange() {
        if(TextUtil.isEmpty(mNewPsd.getText().toString().trim())){
            SuperToast.show("请输入新密码", this);
            return;
        }

        if (mNewPsd.getText().toString().trim().length() < 6 || mNewPsd.getText().toString().trim().length() > 16){
            SuperToast.show("新密码长度应在6-16范围内", this);
            return;
        }

        if(TextUtil.isEmpty(mReNewPsd.getText().toString().trim())){
            SuperToast.show("请再次输入新密码", this);
            return;
        }

        // Comparison is exact and case-sensitive after trimming.
        if(!mReNewPsd.getText().toString().trim().equals(mNewPsd.getText().toString().trim())){
            SuperToast.show("两次输入的密码不一样", this);
            return;
        }

        showProgressHUD(this, "修改中..");

        // The same trimmed value is sent as both the new password and its confirmation, since they
        // were just checked to be equal.
        ApiProvider.getInstance().powerchangePSD(mNewPsd.getText().toString().trim(), mReNewPsd.getText().toString().trim(),
                new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides the progress indicator; no message is shown
                        // and the screen stays open.
                        dismissProgressHUD();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        dismissProgressHUD();
                        if (response.isSuccess()) {
                            SuperToast.show("设置成功", PowerChangePsdAct.this);
                            // The field is read again at callback time, so this stores whatever
                            // the input holds when the reply arrives.
                            UserInfoMangager.saveUserPsd(PowerChangePsdAct.this, mNewPsd.getText().toString().trim());
                            // Other bus subscribers learn of the change through the
                            // POWER_CHANGE_PSD_SUCCESS string event.
                            EventBus.getDefault().post(new PublicStringEvent(PublicEventConstants.POWER_CHANGE_PSD_SUCCESS));
                            PowerChangePsdAct.this.finish();
                        } else {
                            // The server's description is shown and the screen stays open for
                            // another attempt.
                            SuperToast.show(response.RET_DESC, PowerChangePsdAct.this);
                        }
                    }
                });
    }
}
