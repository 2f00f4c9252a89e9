// Stand-in for yanzhenjie SwipeRecyclerView's SwipeMenuView (not served on Maven Central): a row's menu buttons.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class SwipeMenuView extends LinearLayout {
    int mDirection;
    private RecyclerView.ViewHolder mHolder;
    private OnSwipeMenuItemClickListener mListener;
    private Closeable mCloseable;

    public SwipeMenuView(Context context) { this(context, null); }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void bindAdapterViewHolder(RecyclerView.ViewHolder holder) { mHolder = holder; }

    public void bindAdapterViewHolder(RecyclerView.ViewHolder holder, int section, int item) { mHolder = holder; }

    public void bindMenu(SwipeMenu menu, int direction) {
        mDirection = direction;
        removeAllViews();
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            // Each button here is a bare TextView with text, text colour and background resource;
            // the library's menu view also shows an item's icon image and text size.
            TextView v = new TextView(getContext());
            v.setGravity(Gravity.CENTER);
            v.setText(item.mText);
            v.setTextColor(item.mTextColor);
            if (item.mBackground != 0) v.setBackgroundResource(item.mBackground);
            final int menuPosition = i;
            v.setOnClickListener(view -> {
                if (mListener != null && mHolder != null)
                    mListener.onItemClick(mCloseable, mHolder.getAdapterPosition(), menuPosition, mDirection);
            });
            addView(v, new LayoutParams(item.mWidth, item.mHeight));
        }
    }

    public void bindMenuItemClickListener(OnSwipeMenuItemClickListener listener, SwipeMenuLayout layout) {
        mListener = listener;
        mCloseable = layout;
    }
}
