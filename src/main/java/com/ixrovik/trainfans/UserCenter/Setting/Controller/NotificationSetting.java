/*
 * Lists notification settings. The titles come from the string array notification_setting_titles
 * and are copied into settings in initVariables. loadData hands that list to a
 * NotificationSettingAdapter, shown in the vertical RecyclerView set up in initViews. The screen
 * reuses the settings layout with the logout row hidden.
 */
package com.ixrovik.trainfans.UserCenter.Setting.Controller;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.UserCenter.Setting.View.NotificationSettingAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class NotificationSetting extends BaseActivity {

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;

    NotificationSettingAdapter mAdapter;

    /**
     * Starts as an empty list so the field is never null, even if the adapter is built before
     * initVariables fills it.
     */
    ArrayList<String> settings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_layout);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mCenterTitle.setText("通知管理");
        setRightManagerTv("");
        showBackButton();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(NotificationSetting.this));
        findViewById(R.id.rlv_logout_layout).setVisibility(View.GONE);//隐藏注销按钮
    }

    @Override
    protected void initVariables() {
        // Wrapping in a new ArrayList gives a resizable copy, whereas Arrays.asList alone is
        // fixed-size.
        settings = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.notification_setting_titles)));
    }

    @Override
    protected void loadData() {
        mAdapter = new NotificationSettingAdapter(NotificationSetting.this, settings);
        mRecyclerView.setAdapter(mAdapter);
    }
}
