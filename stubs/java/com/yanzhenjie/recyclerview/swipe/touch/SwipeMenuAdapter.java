// Stand-in for yanzhenjie SwipeRecyclerView's touch.SwipeMenuAdapter (not served on Maven Central): swipe adapter with an item click listener.
package com.yanzhenjie.recyclerview.swipe.touch;

import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter<VH> {
    protected AdapterView.OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) { mItemClickListener = listener; }
}
