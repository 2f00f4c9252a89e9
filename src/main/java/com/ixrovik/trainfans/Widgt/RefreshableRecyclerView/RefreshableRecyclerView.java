/*
 * Builds a SwipeRefreshLayout holding a SwipeMenuRecyclerView with a vertical LinearLayoutManager;
 * callers place getView() in their own layout. A pull calls refresh, and scrolling down to the
 * last row calls loadMore for adapters other than BaseAdapter and BaseSwipMenuAdapter.
 * mLoadingMore blocks repeated loadMore calls until setRefreshing(false) or a new pull clears it,
 * so callers must call setRefreshing(false) when a load ends.
 */
package com.ixrovik.trainfans.Widgt.RefreshableRecyclerView;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixrovik.trainfans.Base.BaseAdapter;
import com.ixrovik.trainfans.Base.BaseSwipMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 下拉刷新的列表. BaseAdapter/BaseSwipMenuAdapter 自己的底部行负责加载更多,
 * 其他适配器(分组列表)在滚到最后一行时回调 loadMore.
 */
public class RefreshableRecyclerView {

    public interface RefreshCallback {
        void refresh();

        void loadMore();
    }

    private SwipeRefreshLayout mRefreshLayout;
    private SwipeMenuRecyclerView mRecyclerView;
    /**
     * Set when loadMore fires. It is cleared by setRefreshing(false) or by a pull-to-refresh.
     */
    private boolean mLoadingMore;

    public RefreshableRecyclerView(Context context, RefreshCallback callback) {
        mRefreshLayout = new SwipeRefreshLayout(context);
        mRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView = new SwipeMenuRecyclerView(context);
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRefreshLayout.setOnRefreshListener(() -> {
            // A pull starts the list over, so a pending load-more flag is dropped before refresh
            // runs.
            mLoadingMore = false;
            callback.refresh();
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Skips upward or zero scrolls, a missing adapter, adapters that page through
                // their own footer row, and any time a load-more or refresh is already running.
                if (dy <= 0 || adapter == null || adapter instanceof BaseAdapter || adapter instanceof BaseSwipMenuAdapter
                        || mLoadingMore || mRefreshLayout.isRefreshing()) {
                    return;
                }
                // For example, with 20 items, last visible position 19 equals 20 - 1, so loadMore
                // fires once.
                if (manager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    mLoadingMore = true;
                    callback.loadMore();
                }
            }
        });
    }

    public View getView() {
        return mRefreshLayout;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /** 只显示刷新圈, 数据由调用方自己加载 */
    public void autoRefresh() {
        mRefreshLayout.setRefreshing(true);
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
        // Ending a refresh also ends any load-more, so reaching the bottom again can trigger the
        // next page.
        if (!refreshing) mLoadingMore = false;
    }

    public SwipeMenuRecyclerView getRecyclerview() {
        return mRecyclerView;
    }
}
