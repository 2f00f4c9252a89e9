/*
 * RecyclerView adapter base that lays rows out in a fixed order: an optional header view at
 * position 0, then the subclass's data items, then one last row. That last row is a custom footer
 * view if set, otherwise the LoadMoreView when load-more is enabled. Subclasses supply the item
 * layout id, create item holders and bind items by data index. Binding the last row calls the
 * load-more listener, so the next page is requested when that row is bound.
 */
package com.ixrovik.trainfans.Base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixrovik.trainfans.Widgt.loadMoreView.LoadMoreView;

import java.util.ArrayList;

/**
 * 使用方式：
 *
 * 继承BaseAdapter<E>
 *
 * 实现方法onCreateItemHolderViewHolder  onBindContentViewHolder  getResourceId
 *
 * */

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;

    protected LoadMoreView mLoadMoreView;

    /**
     * Holds the caller's list by reference; setData swaps it without notifying, so a notify call
     * is needed afterwards.
     */
    protected ArrayList<T> mDatas = new ArrayList<>();

    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int FOOTER = 2;

    protected boolean mCanLoadMore;

    protected View mHeaderView;
    protected View mFooterView;

    protected RecyclerAdapterListener mListener;
    protected AdapterView.OnItemClickListener mItemClickListener;
    protected OnRecyclerViewScroll mOnRecyclerViewScroll;
    protected boolean mRefreshMore;
    protected RefreshMoreListener mRListener;

    public interface RecyclerAdapterListener {
        public void OnLoadMore();
    }

    public interface OnRecyclerViewScroll {
        void onScroll(int position);
    }

    public interface RefreshMoreListener {
        void OnRefreshMore();
    }

    /**
     * Leaves the context, inflater and load-more view unset; a subclass using it must set
     * mInflater before item rows are created.
     */
    protected BaseAdapter() {

    }

    public BaseAdapter(Context context, ArrayList<T> data) {
        mContext = context;
        mDatas = data;
        mInflater = LayoutInflater.from(mContext);
        mLoadMoreView = new LoadMoreView(mContext);
    }

    public void setData(ArrayList<T> datas) {
        this.mDatas = datas;
    }

    @Override
    public int getItemCount() {
        // A custom footer replaces the load-more row rather than adding to it. For example, a
        // header, no footer, load-more on and 5 items give 1 + 0 + 1 + 5 = 7 rows.
        int headerViewNum = mHeaderView == null ? 0 : 1;
        int footerViewNum = mFooterView == null ? 0 : 1;
        int loadMoreNum = mCanLoadMore && mFooterView == null ? 1 : 0;
        return headerViewNum + footerViewNum + loadMoreNum + mDatas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER:
                break;
            case ITEM:
                // Removes the header slot from the position, so with a header, position 1 maps to
                // data index 0.
                onBindContentViewHolder(holder, position - (mHeaderView == null ? 0 : 1));
                break;
            case FOOTER:
                // Runs each time the last row is bound, for example when it scrolls into view or
                // after a notify.
                if (mCanLoadMore && mListener != null) {
                    mListener.OnLoadMore();
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case HEADER:
                holder = new RecyclerView.ViewHolder(mHeaderView) {
                };
                break;
            case ITEM:
                holder = onCreateItemHolderViewHolder(mInflater.inflate(getResourceId(), viewGroup, false));
                break;
            case FOOTER:
                // A custom footer view takes priority over the built-in load-more view.
                holder = new RecyclerView.ViewHolder(mFooterView != null ? mFooterView : mLoadMoreView.getView()) {
                };
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // 第一个item应该加载Header
        if (position == 0 && mHeaderView != null) {
            return HEADER;
        }

        // 最后一个,应该加载Footer
        if (position == (getItemCount() - 1) && (mCanLoadMore || mFooterView != null)) {
            return FOOTER;
        }
        return ITEM;
    }

    public void setHeaderView(View view) {
        this.mHeaderView = view;
    }

    public void setFooterView(View view) {
        this.mFooterView = view;
    }

    /**
     * Changes both the row count and the last row's type, so the adapter needs a notify after
     * toggling.
     */
    public void canLoadMore(boolean loadMore) {
        this.mCanLoadMore = loadMore;
    }

    public void setLoadMoreListener(RecyclerAdapterListener listener) {
        this.mListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    protected abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    protected abstract RecyclerView.ViewHolder onCreateItemHolderViewHolder(View view);

    protected abstract int getResourceId();
}
