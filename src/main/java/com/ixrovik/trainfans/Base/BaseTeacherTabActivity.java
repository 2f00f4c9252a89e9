/*
 * Runs the teacher's main screen: a three-tab bar whose tabs switch between a home fragment, a
 * recovery fragment and a user-center fragment, all kept in one container and shown or hidden
 * rather than replaced. initFragment must run before initTab, because initTab triggers the first
 * tab change, which may add those fragments. Each tab change builds one fragment transaction,
 * hides all fragments found by tag, then adds or shows the chosen one and recolors the three tab
 * titles. The activity also exits the app on a second back press within two seconds, and closes
 * itself on logout or institution-change bus events while started.
 */
package com.ixrovik.trainfans.Base;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.melvetix.ui.supertoast.SuperToast;
import com.melvetix.utils.IntentUtil;
import com.ixrovik.trainfans.Application.App;
import com.ixrovik.trainfans.ERP.TeacherHome.Controller.TeacherHomeFragment;
import com.ixrovik.trainfans.Login.Controller.LoginAct;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Recovery.Controller.RecoveryHomeFragment;
import com.ixrovik.trainfans.SystemtService.BusEvents.ChangeInstitutionEvent;
import com.ixrovik.trainfans.SystemtService.BusEvents.LogoutEvent;
import com.ixrovik.trainfans.UserCenter.Home.Controller.UsercenterHomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseTeacherTabActivity extends BaseActivity implements TabHost.OnTabChangeListener {

    private long clickBackTime;
    private TabHost mTabHost;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    private TeacherHomeFragment mERPHomeFragment;
    private RecoveryHomeFragment mRecoveryHomeFragment;
    private UsercenterHomeFragment mUserHomeFragment;

    private TeacherHomeFragment mCacheERPHomeFragment;
    private RecoveryHomeFragment mCacheRecoveryHomeFragment;
    private UsercenterHomeFragment mCacheUserHomeFragment;

    private TextView erpText;
    private TextView recoveryText;
    private TextView userCenterText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.pxf_home_tab_layout);
        super.onCreate(savedInstanceState);
        initFragment();
        initTab();
        setSwipeBackEnable(false);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    private void initFragment() {
        mERPHomeFragment = (TeacherHomeFragment) Fragment.instantiate(this, TeacherHomeFragment.class.getName(), null);
        mRecoveryHomeFragment = (RecoveryHomeFragment) Fragment.instantiate(this, RecoveryHomeFragment.class.getName(), null);
        mUserHomeFragment = (UsercenterHomeFragment) Fragment.instantiate(this, UsercenterHomeFragment.class.getName(), null);
    }

    private void initTab() {
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup();
        // This depends on the tab layout's view hierarchy: the host's first child must be a
        // FrameLayout whose third child is the TabWidget, or this cast fails.
        TabWidget tabWidget = (TabWidget) ((FrameLayout) mTabHost.getChildAt(0)).getChildAt(2);
        mTabHost.setBackgroundResource(R.drawable.pxf_teacher_tab_bg);

        View erpIndicator = LayoutInflater.from(this).inflate(R.layout.pxf_tab_indicator_layout_home, tabWidget, false);
        View recoveryIndicator = LayoutInflater.from(this).inflate(R.layout.pxf_tab_indicator_layout_recovery, tabWidget, false);
        View userCenterIndicator = LayoutInflater.from(this).inflate(R.layout.pxf_tab_indicator_layout_usercenter, tabWidget, false);

        addTab(tabWidget, R.string.pxf_tab_home, erpIndicator);
        addTab(tabWidget, R.string.pxf_tab_class, recoveryIndicator);
        addTab(tabWidget, R.string.pxf_tab_profile, userCenterIndicator);
        erpText = (TextView) erpIndicator.findViewById(R.id.erp_title);
        recoveryText = (TextView) recoveryIndicator.findViewById(R.id.recovery_title);
        userCenterText = (TextView) userCenterIndicator.findViewById(R.id.usercenter_title);

        // The listener is set after all tabs are added, so adding tabs triggers no fragment
        // transaction. The explicit onTabChanged call below does the first fragment and color
        // switch. Its branches act only when the tag it is given equals one of the three tab title
        // strings.
        mTabHost.setOnTabChangedListener(this);
        mTabHost.setCurrentTab(0);
        onTabChanged("首页");
    }

    private void addTab(TabWidget tabWidget, int title, View indicator) {
        // The tab tag is the title string. The same string is the fragment tag in
        // setCurrentFragment and getCacheFragment, so a tab's tag, title and fragment tag must all
        // stay equal.
        final TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(title));
        tabSpec.setIndicator(indicator);
        // Tab content is an empty placeholder view. The visible content is the fragment placed in
        // R.id.realtabcontent.
        tabSpec.setContent(new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(BaseTeacherTabActivity.this);
            }
        });
        mTabHost.addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        // The manager is fetched lazily because the first call arrives from initTab, before any
        // other code has set it.
        if (null == mFragmentManager) {
            mFragmentManager = this.getSupportFragmentManager();
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Every fragment that already exists is hidden in this transaction before the chosen one
        // is shown, so only one tab's fragment is visible at a time.
        getCacheFragement();
        if (isEquStr(tabId, R.string.pxf_tab_home)) {
            setCurrentFragment(mCacheERPHomeFragment, mERPHomeFragment, R.string.pxf_tab_home);
            erpText.setTextColor(getResources().getColor(R.color.main_color));
            recoveryText.setTextColor(getResources().getColor(R.color.base_gray));
            userCenterText.setTextColor(getResources().getColor(R.color.base_gray));
        } else if (isEquStr(tabId, R.string.pxf_tab_class)) {
            setCurrentFragment(mCacheRecoveryHomeFragment, mRecoveryHomeFragment, R.string.pxf_tab_class);
            erpText.setTextColor(getResources().getColor(R.color.base_gray));
            recoveryText.setTextColor(getResources().getColor(R.color.main_color));
            userCenterText.setTextColor(getResources().getColor(R.color.base_gray));
        } else if (isEquStr(tabId, R.string.pxf_tab_profile)) {
            setCurrentFragment(mCacheUserHomeFragment, mUserHomeFragment, R.string.pxf_tab_profile);
            erpText.setTextColor(getResources().getColor(R.color.base_gray));
            recoveryText.setTextColor(getResources().getColor(R.color.base_gray));
            userCenterText.setTextColor(getResources().getColor(R.color.main_color));
        }
        // executePendingTransactions applies the change at once, so the next findFragmentByTag
        // finds fragments added now. Without it, a quick second switch to the same tab could add a
        // duplicate.
        mFragmentTransaction.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
    }

    /**
     * For example, on the first switch to the profile tab, the home fragment is found and hidden,
     * the other two lookups return null, and setCurrentFragment then adds the user-center
     * fragment.
     */
    private void getCacheFragement() {
        mCacheERPHomeFragment = (TeacherHomeFragment) getCacheFragment(R.string.pxf_tab_home);
        mCacheRecoveryHomeFragment = (RecoveryHomeFragment) getCacheFragment(R.string.pxf_tab_class);
        mCacheUserHomeFragment = (UsercenterHomeFragment) getCacheFragment(R.string.pxf_tab_profile);

        hideFragment(mCacheERPHomeFragment);
        hideFragment(mCacheRecoveryHomeFragment);
        hideFragment(mCacheUserHomeFragment);
    }

    private boolean isEquStr(String str, int resId) {
        return TextUtils.equals(str, getString(resId));
    }

    /**
     * When the manager has no fragment with this tag, the pre-instantiated field fragment is
     * added. Otherwise the fragment found by tag is shown, so a fragment the manager already holds
     * is reused instead of added twice.
     */
    private void setCurrentFragment(Fragment cacheFragment, Fragment currentFragment, int tagId) {
        if (null == cacheFragment) {
            mFragmentTransaction.add(R.id.realtabcontent, currentFragment, getString(tagId));
        } else {
            mFragmentTransaction.show(cacheFragment);
        }
    }

    private void hideFragment(Fragment fragment) {
        if (null != fragment) {
            mFragmentTransaction.hide(fragment);
        }
    }

    /**
     * Returns null until a fragment has been added under that tag.
     */
    private Fragment getCacheFragment(int resIdTag) {
        return mFragmentManager.findFragmentByTag(getString(resIdTag));
    }

    @Override
    public void finish() {
        super.finish();
        // The slide animation must be set right after finish to replace the default exit
        // transition.
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }

    /**
     * 双击退出
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        ActivityManager acm = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        boolean flag = true;
        // Only back key-down is handled here. A back key-up still returns true and is consumed,
        // and every other key goes to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            // clickBackTime starts at 0, so the first press always shows the toast. For example, a
            // first press at time t followed by one at t+1500 ms exits, while a press at t+2500 ms
            // shows the toast again and restarts the window.
            if (clickBackTime != 0
                    && (System.currentTimeMillis() - clickBackTime) <= 2000) {
                SuperToast.cancel();
                // The exit runs as a posted task on mHandler rather than inside the key dispatch.
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        // The process-ending calls differ by SDK level, with FROYO as the cutoff.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                            BaseTeacherTabActivity.super.finish();
                            System.exit(0);// 正常退出App
                            ((ActivityManager) getSystemService(ACTIVITY_SERVICE))
                                    .restartPackage(getPackageName());
                        } else {
                            BaseTeacherTabActivity.super.finish();
                            ((ActivityManager) getSystemService(ACTIVITY_SERVICE))
                                    .killBackgroundProcesses(getPackageName());
                            System.exit(0);
                        }

                    }
                });

            } else {

                // The toast is shown and the press time recorded, which opens the two-second
                // window for the next press.
                SuperToast.show("再按一次退出培训范", App.getInstance(), true);
                clickBackTime = System.currentTimeMillis();
            }
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        // On logout the login screen is started and this screen is closed.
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
        // Registering in onStart and unregistering in onStop means bus events are handled only
        // while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

}
