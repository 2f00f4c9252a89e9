/*
 * Builds one centred row with a small spinner and the "加载中..." text, padded 10dp. It uses
 * RecyclerView.LayoutParams so an adapter can return getView() directly as a footer item.
 */
package com.ixrovik.trainfans.Widgt.loadMoreView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvetix.utils.AppUtil;

/**
 * 列表底部的"加载中..."行
 */
public class LoadMoreView {
    private View mView;

    public LoadMoreView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        int padding = AppUtil.dip2px(context, 10);
        layout.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams matches the list this row is placed into as an item.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The small style comes from the framework attribute, so no custom layout is needed.
        layout.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        mView = layout;
    }

    public View getView() {
        return mView;
    }
}
