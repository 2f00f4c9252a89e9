// Stand-in for yanzhenjie SwipeRecyclerView's SwipeMenuAdapter (not served on Maven Central): adapter that gets the menu creator/listener.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected SwipeMenuCreator mSwipeMenuCreator;
    protected OnSwipeMenuItemClickListener mSwipeMenuItemClickListener;
}
