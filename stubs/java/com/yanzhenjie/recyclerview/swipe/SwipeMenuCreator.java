// Stand-in for yanzhenjie SwipeRecyclerView's SwipeMenuCreator (not served on Maven Central): fills a row's menus.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
