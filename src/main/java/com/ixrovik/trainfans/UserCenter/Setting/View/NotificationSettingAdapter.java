/*
 * Adapter that turns each title string into one full-width, 50dp-high white TextView row with 12dp
 * left padding. The rows are built in code rather than from a layout, and binding only sets the
 * text for the position.
 */
package com.ixrovik.trainfans.UserCenter.Setting.View;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvetix.utils.AppUtil;

import java.util.ArrayList;

/**
 * One row per notification title.
 */
public class NotificationSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list is stored as given, so item count and text follow whatever that list holds
     * when RecyclerView asks.
     */
    private ArrayList<String> mDatas;

    public NotificationSettingAdapter(Context context, ArrayList<String> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // dip2px converts the dp sizes to pixels for this context.
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dip2px(mContext, 50)));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(AppUtil.dip2px(mContext, 12), 0, 0, 0);
        tv.setBackgroundColor(Color.WHITE);
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the row is
        // reached later as holder.itemView.
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
