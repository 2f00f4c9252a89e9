// Stand-in for yanzhenjie SwipeRecyclerView's Closeable (not served on Maven Central): closes a swipe menu.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {
    void smoothCloseMenu();
}
