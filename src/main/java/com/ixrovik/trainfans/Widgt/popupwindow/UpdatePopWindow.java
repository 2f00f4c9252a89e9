/*
 * Version-update popup built in code: title, update notes and a two-button bar, shown centred over
 * parent. When isForce is "1", the "以后再说" button is hidden, clicks never dismiss, and touches
 * outside are not enabled, so the popup cannot be closed from here. Otherwise either button
 * dismisses it, and a tap outside closes it too.
 */
package com.ixrovik.trainfans.Widgt.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrovik.trainfans.R;
import com.melvetix.utils.AppUtil;

/**
 * 版本更新弹窗; 强制更新("1")时没有"以后再说", 也不能点外部关闭
 */
public class UpdatePopWindow {
    private PopupWindow mPopupWindow;
    private View mParent;

    public UpdatePopWindow(Activity activity, View parent, View.OnClickListener onUpdate, String content, String isForce) {
        mParent = parent;
        // Only the exact string "1" forces the update; null or any other value leaves it optional.
        boolean force = "1".equals(isForce);
        int padding = AppUtil.dip2px(activity, 15);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        String[] texts = {"发现新版本", content};
        for (int i = 0; i < texts.length; i++) {
            TextView tv = new TextView(activity);
            tv.setText(texts[i]);
            tv.setTextSize(i == 0 ? 17 : 15);
            tv.setGravity(i == 0 ? Gravity.CENTER : Gravity.START);
            tv.setPadding(padding, padding, padding, i == 0 ? 0 : padding);
            root.addView(tv);
        }
        LinearLayout bar = new LinearLayout(activity);
        String[] buttons = {"以后再说", "立即更新"};
        for (int i = 0; i < buttons.length; i++) {
            final boolean update = i == 1;
            TextView tv = new TextView(activity);
            tv.setText(buttons[i]);
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, padding, padding, padding);
            if (update) tv.setTextColor(activity.getResources().getColor(R.color.main_color));
            else if (force) tv.setVisibility(View.GONE);
            tv.setOnClickListener(v -> {
                // In force mode the popup stays open after "立即更新", so it stays up while the update
                // runs.
                if (!force) mPopupWindow.dismiss();
                if (update) onUpdate.onClick(v);
            });
            bar.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(bar);
        // The last argument makes the popup focusable, so it takes input while it is shown.
        mPopupWindow = new PopupWindow(root, AppUtil.getScreenWidth(activity) - AppUtil.dip2px(activity, 80), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (!force) {
            // A background drawable plus outside-touchable lets a tap outside dismiss the popup;
            // older platform versions need the background for this.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(true);
        }
    }

    public void show() {
        // The parent only supplies the window token, so it must already be attached to a window.
        mPopupWindow.showAtLocation(mParent, Gravity.CENTER, 0, 0);
    }
}
