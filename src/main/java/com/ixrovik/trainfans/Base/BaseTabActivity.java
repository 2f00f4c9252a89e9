/*
 * Hosts three tabs in a TabHost whose content views are empty placeholders. The real pages are
 * Fragments placed in realtabcontent: each is added the first time its tab is chosen, then only
 * shown or hidden, so it keeps its state. onCreate sets the layout before BaseActivity.onCreate,
 * so initVariables creates the fragments before initTab uses them. Two back presses within two
 * seconds end the process. While started, the activity listens on EventBus for logout or
 * institution change and then closes.
 */
package com.ixrovik.trainfans.Base;

import android.app.ActivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.melvetix.ui.supertoast.SuperToast;
import com.melvetix.utils.IntentUtil;
import com.ixrovik.trainfans.Application.App;
import com.ixrovik.trainfans.ERP.Home.Controller.ERPHomeFragment;
import com.ixrovik.trainfans.Login.Controller.LoginAct;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Recovery.Controller.RecoveryHomeFragment;
import com.ixrovik.trainfans.SystemtService.BusEvents.ChangeInstitutionEvent;
import com.ixrovik.trainfans.SystemtService.BusEvents.LogoutEvent;
import com.ixrovik.trainfans.UserCenter.Home.Controller.UsercenterHomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 机构主页: 首页(机构ERP) / 教学动态 / 我的, 切换时只隐藏或显示各自的 Fragment
 */
public class BaseTabActivity extends BaseActivity implements TabHost.OnTabChangeListener {

    /**
     * The same strings serve as TabHost spec tags and fragment-manager tags; all three arrays are
     * indexed in step with mFragments.
     */
    private static final int[] TAB_TAGS = {R.string.pxf_tab_home, R.string.pxf_tab_class, R.string.pxf_tab_profile};
    private static final int[] TAB_LAYOUTS = {R.layout.pxf_tab_indicator_layout_home, R.layout.pxf_tab_indicator_layout_recovery,
            R.layout.pxf_tab_indicator_layout_usercenter};
    private static final int[] TAB_TITLES = {R.id.erp_title, R.id.recovery_title, R.id.usercenter_title};

    private long clickBackTime;
    private TabHost mTabHost;
    private Fragment[] mFragments;
    /**
     * Sized 3 to match the tab arrays.
     */
    private TextView[] mTabTexts = new TextView[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.pxf_home_tab_layout);
        super.onCreate(savedInstanceState);
        initTab();
        setSwipeBackEnable(false);
    }

    @Override
    protected void initVariables() {
        mFragments = new Fragment[]{new ERPHomeFragment(), new RecoveryHomeFragment(), new UsercenterHomeFragment()};
    }

    @Override
    protected void loadData() {
    }

    private void initTab() {
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup();
        mTabHost.setBackgroundResource(R.drawable.pxf_teacher_tab_bg);
        for (int i = 0; i < TAB_TAGS.length; i++) {
            View indicator = LayoutInflater.from(this).inflate(TAB_LAYOUTS[i], mTabHost.getTabWidget(), false);
            mTabTexts[i] = (TextView) indicator.findViewById(TAB_TITLES[i]);
            // Each tab's own content is a throwaway View; the visible page comes from the fragment
            // container.
            mTabHost.addTab(mTabHost.newTabSpec(getString(TAB_TAGS[i])).setIndicator(indicator).setContent(tag -> new View(this)));
        }
        mTabHost.setOnTabChangedListener(this);
        // Called directly because the first addTab made home current before the listener was set,
        // so the home fragment would otherwise never be added.
        onTabChanged(getString(R.string.pxf_tab_home));
    }

    @Override
    public void onTabChanged(String tabId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            String tag = getString(TAB_TAGS[i]);
            Fragment cache = fm.findFragmentByTag(tag);
            boolean current = tag.equals(tabId);
            // A fragment not yet in the manager is added only when its tab is current, so the
            // other tabs stay absent until first chosen.
            if (cache == null) {
                if (current) ft.add(R.id.realtabcontent, mFragments[i], tag);
            } else if (current) {
                ft.show(cache);
            } else {
                ft.hide(cache);
            }
            // Only the current tab's label uses main_color; the others are base_gray.
            mTabTexts[i].setTextColor(getResources().getColor(current ? R.color.main_color : R.color.base_gray));
        }
        // The transaction is committed even after state has been saved. executePendingTransactions
        // applies it at once, so the next findFragmentByTag sees the newly added fragment.
        ft.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    @Override
    public void finish() {
        super.finish();
        // Uses a slide-to-bottom animation whenever this activity closes, including on logout or
        // institution change.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }

    /**
     * 双击退出
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down event is handled here; everything else goes to the normal
        // dispatch.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        // For example, a first press at time t stores t. A second press at t + 1500 ms exits,
        // while one at t + 2500 ms only shows the toast again and starts a new two-second window.
        if (clickBackTime != 0 && System.currentTimeMillis() - clickBackTime <= 2000) {
            SuperToast.cancel();
            // Posted so the exit runs after the key dispatch returns; calling super.finish skips
            // this class's finish animation before the process ends.
            mHandler.post(() -> {
                BaseTabActivity.super.finish();
                ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).killBackgroundProcesses(getPackageName());
                System.exit(0);
            });
        } else {
            SuperToast.show("再按一次退出培训范", App.getInstance(), true);
            clickBackTime = System.currentTimeMillis();
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        // Opens the login screen before closing this one.
        IntentUtil.startActivity(this, LoginAct.class);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeInstitutionEvent(ChangeInstitutionEvent event) {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the activity is
        // stopped do not reach these handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
