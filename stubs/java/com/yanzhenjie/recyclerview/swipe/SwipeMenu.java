// Stand-in for yanzhenjie SwipeRecyclerView's SwipeMenu (not served on Maven Central): the items of one side's menu.
package com.yanzhenjie.recyclerview.swipe;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public SwipeMenu(SwipeMenuLayout layout, int viewType) {}

    public void addMenuItem(SwipeMenuItem item) { mItems.add(item); }

    public List<SwipeMenuItem> getMenuItems() { return mItems; }

    public int getOrientation() { return LinearLayout.HORIZONTAL; }
}
