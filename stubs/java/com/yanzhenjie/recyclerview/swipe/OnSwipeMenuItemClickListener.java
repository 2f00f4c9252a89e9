// Stand-in for yanzhenjie SwipeRecyclerView's OnSwipeMenuItemClickListener (not served on Maven Central): menu tap.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
