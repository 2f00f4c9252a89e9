/*
 * Shows the about-us screen, whose contact row opens a confirmation popup offering a phone call.
 * onCreate sets the layout and binds views before super.onCreate. initViews sets the title,
 * empties the right-hand text, shows the back button and attaches the click listener. Confirming
 * in the popup dials the fixed number when CALL_PHONE is granted, and otherwise requests that
 * permission.
 */
package com.ixrovik.trainfans.UserCenter.Setting.Controller;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.ui.supertoast.SuperToast;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.popupwindow.PXFAlterView;

public class AboutUsAct extends BaseActivity {

    @Bind(R.id.rlv_contactus)
    RelativeLayout contactUSLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and bindings come before super.onCreate, so contactUSLayout is already set
        // whenever base-class code runs.
        setContentView(R.layout.activity_aboutus_layout);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mCenterTitle.setText("关于我们");
        setRightManagerTv("");
        showBackButton();

        contactUSLayout.setOnClickListener(contactUSOnClickListener);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * The listener only opens the popup. The dial logic sits in the popup's confirm callback v1,
     * so no call starts until the user confirms.
     */
    View.OnClickListener contactUSOnClickListener = v -> {

        PXFAlterView pxfAlterView = new PXFAlterView(AboutUsAct.this,
                "拨打电话\uFF1F", "13000000000",
                v1 -> {
                    //检查权限
                    try {
                        String number = "13000000000";
                        Intent data = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                        // Without CALL_PHONE the permission is asked for instead; the call is then tapped again.
                        if (ActivityCompat.checkSelfPermission(AboutUsAct.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(data);
                        } else {
                            ActivityCompat.requestPermissions(AboutUsAct.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                        }
                    } catch (Exception e) {
                        // Any exception while building or starting the call intent is caught here
                        // and becomes a toast asking the user to enable phone permission.
                        SuperToast.show("请开启电话权限", AboutUsAct.this);
                    }
                });

        pxfAlterView.show();

    };

}
