/*
 * Shows a two-item popup menu above an anchor view and passes each item's tap to a caller-supplied
 * listener. The constructor inflates the menu and wires both rows once; show() builds a fresh
 * PopupWindow, which each row handler dismisses before forwarding, so show() must run before a row
 * is tapped.
 */
package com.ixrovik.trainfans.Widgt.popupwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.melvetix.utils.AppUtil;
import com.ixrovik.trainfans.R;

public class ChangeClassMenuPw {
    Context mContext;
    View mView;
    PopupWindow popupWindow;

    public ChangeClassMenuPw(Context context, final View.OnClickListener menu1, final View.OnClickListener menu2) {
        this.mContext = context;
        initUI();
        mView.findViewById(R.id.rlv_menu1).setOnClickListener(view -> {
            popupWindow.dismiss();
            menu1.onClick(view);
        });
        mView.findViewById(R.id.rlv_menu2).setOnClickListener(view -> {
            popupWindow.dismiss();
            menu2.onClick(view);
        });
    }

    private void initUI() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_selectstudent_type, null);

    }

    public void show(View anchor){
        popupWindow = new PopupWindow(mView, AppUtil.dip2px(mContext, 115), AppUtil.dip2px(mContext, 94),true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap)null));
        // With BOTTOM gravity the y offset counts up from the screen bottom, so the popup's bottom
        // sits 4dp above the anchor's top; e.g. height 1920, anchor top 1700 and 4dp as 12px give
        // 232. The x offset moves it left by a quarter screen width.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, -AppUtil.getScreenWidth(mContext)/4,AppUtil.dip2px(mContext, 4)+ AppUtil.getScreenHeight(mContext)-location[1]);
    }
}
