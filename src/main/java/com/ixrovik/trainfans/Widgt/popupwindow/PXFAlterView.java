/*
 * Centred confirmation dialog built in code: a 17sp title, 15sp content, then a bar of two
 * equal-width buttons. Both buttons dismiss the dialog, and only the confirm button calls onSure
 * with the clicked view.
 */
package com.ixrovik.trainfans.Widgt.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrovik.trainfans.R;
import com.melvetix.utils.AppUtil;

/**
 * 确认对话框: 标题, 内容, 取消 / 确定
 */
public class PXFAlterView {
    private Dialog mDialog;

    public PXFAlterView(Context context, String title, String content, View.OnClickListener onSure) {
        mDialog = new Dialog(context, R.style.pxf_dialog_style);
        int padding = AppUtil.dip2px(context, 15);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        String[] texts = {title, content};
        for (int i = 0; i < texts.length; i++) {
            TextView tv = new TextView(context);
            tv.setText(texts[i]);
            tv.setTextSize(i == 0 ? 17 : 15);
            tv.setGravity(Gravity.CENTER);
            // The title has no bottom padding, so it sits right above the content text.
            tv.setPadding(padding, padding, padding, i == 0 ? 0 : padding);
            root.addView(tv);
        }
        LinearLayout bar = new LinearLayout(context);
        String[] buttons = {"取消", "确定"};
        for (int i = 0; i < buttons.length; i++) {
            // Index 1 is confirm, the only button that takes the theme colour and forwards the
            // click.
            final boolean sure = i == 1;
            TextView tv = new TextView(context);
            tv.setText(buttons[i]);
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, padding, padding, padding);
            if (sure) tv.setTextColor(context.getResources().getColor(R.color.main_color));
            tv.setOnClickListener(v -> {
                mDialog.dismiss();
                if (sure) onSure.onClick(v);
            });
            bar.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(bar);
        // Width is the screen width minus 80dp; on a 1080px screen where 80dp is 240px, the dialog
        // is 840px wide.
        mDialog.setContentView(root, new ViewGroup.LayoutParams(AppUtil.getScreenWidth(context) - AppUtil.dip2px(context, 80), ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.getWindow().setGravity(Gravity.CENTER);
    }

    public void show() {
        mDialog.show();
    }
}
