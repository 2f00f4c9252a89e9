/*
 * Base for the app's activities. onCreate binds the shared title bar when the subclass has not,
 * wires its controls to overridable hooks, and hides the optional parts until a subclass asks for
 * them. The title bar can show a back button, right-hand icons or text, a two-choice segment
 * control, or a search box. The search box temporarily replaces the other title views and puts
 * back their earlier visibility when closed. The class also owns a lazily created progress dialog,
 * a Handler and a page counter shared with subclasses, and passes the activity's own results on to
 * its fragments.
 */
package com.ixrovik.trainfans.Base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;
import com.melvetix.utils.TextUtil;

/**
 * 子类先 setContentView (和 ButterKnife.bind) 再调 super.onCreate;
 * 之后依次 initVariables → initViews → loadData.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected TextView mCenterTitle;
    protected ImageView mRightManagerBt;
    protected ImageView mRightSecondManagerBt;
    protected TextView mRightManagerTv;
    protected TextView mRightText;
    ImageView mBackBt;
    LinearLayout mSegmentLayout;
    TextView mSegmentLeft;
    TextView mSegmentRight;
    RelativeLayout mSearchLayout;
    EditText mSearchEt;
    TextView mSearchCancle;

    /**
     * Created while the activity is constructed, so it posts to that thread's looper, the main
     * thread for activities.
     */
    protected Handler mHandler = new Handler();
    /**
     * Page number for paged requests, starting at 1; subclasses reset it to 1 on refresh and
     * increase it to load more.
     */
    protected int mPage = 1;

    private ProgressDialog mProgressDialog;
    private boolean mSwipeBackEnable = true;
    /**
     * True while the search box is open; afterTextChanged forwards text to startSearch only while
     * this is set.
     */
    private boolean mSearchShown;
    /**
     * Saved visibility of each title view, indexed like the views array in showSearchView: written
     * when search opens and read back when it closes.
     */
    private int[] mTitleVisibility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that called ButterKnife.bind before super.onCreate already filled the title
        // fields through its binder. The base binding runs only when mBackBt is still null, which
        // also covers layouts with no back button, where the optional lookups just set nulls
        // again.
        if (mBackBt == null) {
            new BaseActivity$$ViewBinder<BaseActivity>().bind(ButterKnife.Finder.ACTIVITY, this, this);
        }
        initTitleBar();
        initVariables();
        initViews(savedInstanceState);
        loadData();
    }

    /**
     * The back button, right text view, segment control and search box start hidden. Subclasses
     * reveal them through showBackButton, setRightManagerTv, showSegmentControl and
     * showSearchView.
     */
    private void initTitleBar() {
        if (mBackBt != null) {
            mBackBt.setVisibility(View.GONE);
            mBackBt.setOnClickListener(v -> finish());
        }
        // One listener is shared by the right icon, right text and right text view, so all three
        // lead to onRightManagerBtClick.
        View.OnClickListener rightClick = v -> onRightManagerBtClick();
        if (mRightManagerBt != null) mRightManagerBt.setOnClickListener(rightClick);
        if (mRightText != null) mRightText.setOnClickListener(rightClick);
        if (mRightManagerTv != null) {
            mRightManagerTv.setVisibility(View.GONE);
            mRightManagerTv.setOnClickListener(rightClick);
        }
        if (mRightSecondManagerBt != null) mRightSecondManagerBt.setOnClickListener(v -> onRightSecondManagerBtClick());
        if (mSegmentLayout != null) {
            mSegmentLayout.setVisibility(View.GONE);
            mSegmentLeft.setOnClickListener(v -> onSegmentLeftClick());
            mSegmentRight.setOnClickListener(v -> onSegmentRightClick());
        }
        if (mSearchLayout != null) {
            mSearchLayout.setVisibility(View.GONE);
            mSearchCancle.setOnClickListener(v -> cancleSearch());
            mSearchEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs on every edit, passing the whole current text, but only while search is
                    // open.
                    if (mSearchShown) startSearch(s.toString());
                }
            });
        }
    }

    protected abstract void initVariables();

    protected void initViews(Bundle savedInstanceState) {
    }

    protected abstract void loadData();

    protected void onRightManagerBtClick() {
    }

    protected void onRightSecondManagerBtClick() {
    }

    /**
     * The default only restyles the segments; overrides should call super to keep the highlight in
     * step with their state.
     */
    protected void onSegmentLeftClick() {
        selectSegment(true);
    }

    protected void onSegmentRightClick() {
        selectSegment(false);
    }

    protected void startSearch(String key) {
    }

    /**
     * The order matters: hiding search first clears mSearchShown, so the setText("") that follows
     * does not trigger startSearch with an empty key.
     */
    protected void cancleSearch() {
        showSearchView(false);
        if (mSearchEt != null) mSearchEt.setText("");
        hideSoftKeyboard();
    }

    protected void showBackButton() {
        if (mBackBt != null) mBackBt.setVisibility(View.VISIBLE);
    }

    protected void setRightManagerTv(String text) {
        if (mRightManagerTv == null) return;
        mRightManagerTv.setText(text);
        // Text that TextUtil.isEmpty reports as empty hides the view instead of leaving a blank
        // label.
        mRightManagerTv.setVisibility(TextUtil.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** 搜索框替换标题和右侧按钮 */
    protected void showSearchView(boolean show) {
        // Returns early when the state is unchanged. This keeps a second open from overwriting the
        // saved states with the all-GONE ones. Because mSearchShown starts false, it also ensures
        // a close always follows an open that allocated mTitleVisibility.
        if (mSearchLayout == null || show == mSearchShown) return;
        View[] views = {mCenterTitle, mSegmentLayout, mRightManagerBt, mRightSecondManagerBt, mRightManagerTv, mRightText};
        if (show) mTitleVisibility = new int[views.length];
        for (int i = 0; i < views.length; i++) {
            if (views[i] == null) continue;
            if (show) {
                mTitleVisibility[i] = views[i].getVisibility();
                views[i].setVisibility(View.GONE);
            } else {
                // For example, if the right icon was VISIBLE and the right text GONE before
                // opening, closing restores exactly those two states.
                views[i].setVisibility(mTitleVisibility[i]);
            }
        }
        mSearchLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        mSearchShown = show;
        if (show) {
            // Focus is requested first so the soft keyboard opens for the search field.
            mSearchEt.requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(mSearchEt, 0);
        }
    }

    protected void showSegmentControl(String left, String right) {
        if (mSegmentLayout == null) return;
        // The segment control takes the title's place, so the centre title is hidden.
        if (mCenterTitle != null) mCenterTitle.setVisibility(View.GONE);
        mSegmentLayout.setVisibility(View.VISIBLE);
        mSegmentLeft.setText(left);
        mSegmentRight.setText(right);
        // The control always starts with the left choice highlighted.
        selectSegment(true);
    }

    /**
     * The selected side gets a main_color background with white text, and the other side the
     * reverse. With left=true, for example, the left side is main_color on white text and the
     * right side is white with main_color text.
     */
    private void selectSegment(boolean left) {
        if (mSegmentLayout == null) return;
        int main = getResources().getColor(R.color.main_color);
        mSegmentLeft.setSelected(left);
        mSegmentRight.setSelected(!left);
        mSegmentLeft.setBackgroundColor(left ? main : Color.WHITE);
        mSegmentLeft.setTextColor(left ? Color.WHITE : main);
        mSegmentRight.setBackgroundColor(left ? Color.WHITE : main);
        mSegmentRight.setTextColor(left ? main : Color.WHITE);
    }

    protected void hideSoftKeyboard() {
        // Falls back to the decor view when nothing has focus, so a window token is still
        // available to hide the keyboard.
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The dialog is built once with the first context passed and then reused; later calls only
     * change the message and show it if it is hidden.
     */
    public void showProgressHUD(Context context, String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) mProgressDialog.show();
    }

    public void dismissProgressHUD() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    /** 只记录开关; 侧滑返回由窗口的半透明主题承担 */
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    /** Activity 自己发起的请求 (如 ImageSelectTools 选图) 的结果也交给页面里的 Fragment */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests started by a support Fragment carry its index in the upper 16 bits and are
        // routed to it by FragmentActivity. Only codes with those bits zero come from the activity
        // itself, and these are sent to every fragment in the manager.
        if (requestCode >> 16 == 0) for (Fragment f : getSupportFragmentManager().getFragments()) f.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is destroyed so the dialog does not outlive its window.
        dismissProgressHUD();
        super.onDestroy();
    }
}
