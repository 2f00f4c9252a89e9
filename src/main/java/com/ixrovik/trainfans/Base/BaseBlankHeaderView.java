/*
 * Inflates view_blank_view without a parent and gives it RecyclerView layout params, full width
 * and 10 dp high. The result can then be set as a header row, for example as BaseAdapter's
 * mHeaderView.
 */
package com.ixrovik.trainfans.Base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrovik.trainfans.R;
import com.melvetix.utils.AppUtil;

/**
 * 列表顶部的灰色间隔
 */
public class BaseBlankHeaderView {
    private View mView;

    @SuppressLint("InflateParams")
    public BaseBlankHeaderView(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.view_blank_view, null);
        mView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dip2px(context, 10)));
    }

    public View getView() {
        return mView;
    }
}
