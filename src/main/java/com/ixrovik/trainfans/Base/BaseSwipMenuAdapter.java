/*
 * Adapts a list of items to a RecyclerView whose rows are an optional header, one row per item,
 * and an optional last row that shows either a set footer view or a load-more view. getItemCount
 * and getItemViewType work out each row's kind from which views are set and the load-more flag.
 * onCreateViewHolder builds a holder for each kind and wraps item content in a swipe menu layout
 * when the inherited menu creator adds menu items. onBindViewHolder shifts item positions past the
 * header and calls the load-more listener when the last row is bound.
 */
package com.ixrovik.trainfans.Base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.loadMoreView.LoadMoreView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import java.util.ArrayList;

/**
 * 使用方式：
 *
 * 继承BaseSwipMenuAdapter<E>
 *
 * 实现方法onCreateItemHolderViewHolder  onBindContentViewHolder  getResourceId
 *
 * */

public abstract class BaseSwipMenuAdapter<T> extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    private LayoutInflater mInflater;

    /**
     * Shown in the last row only when load-more is on and no footer view is set.
     */
    private LoadMoreView mLoadMoreView;

    /**
     * The list is held by reference, so changes made by the caller show up on the next layout
     * pass.
     */
    protected ArrayList<T> mDatas = new ArrayList<>();

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int FOOTER = 2;

    private boolean mCanLoadMore;

    protected View mHeaderView;
    protected View mFooterView;

    /**
     * Called from onBindViewHolder each time the last row is bound while load-more is on.
     */
    private RecyclerAdapterListener mListener;
    /**
     * Stored for subclasses; this class never calls it.
     */
    protected AdapterView.OnItemClickListener mItemClickListener;

    public interface RecyclerAdapterListener {
        public void OnLoadMore();
    }

    protected BaseSwipMenuAdapter() {

    }

    /**
     * Creates the inflater and load-more view that onCreateViewHolder uses for item and last rows.
     */
    public BaseSwipMenuAdapter(Context context, ArrayList<T> data) {
        mContext = context;
        mDatas = data;
        mInflater = LayoutInflater.from(mContext);
        mLoadMoreView = new LoadMoreView(mContext);
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must trigger a refresh.
     */
    public void setData(ArrayList<T> datas) {
        this.mDatas = datas;
    }

    @Override
    public int getItemCount() {
        // Example: with a header, no footer, load-more on and 5 items, the count is 1 + 0 + 1 + 5
        // = 7.
        int headerViewNum = mHeaderView == null ? 0 : 1;
        int footerViewNum = mFooterView == null ? 0 : 1;
        // Load-more shares the footer row, so it adds one only when no footer view is set.
        int loadMoreNum = mCanLoadMore && mFooterView == null ? 1 : 0;
        return headerViewNum + footerViewNum + loadMoreNum + mDatas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER:
                break;
            case ITEM:
                View itemView = holder.itemView;
                // Links each menu view to this holder so that menu item clicks can find the row
                // they belong to.
                if (itemView instanceof SwipeMenuLayout) {
                    SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) itemView;
                    int childCount = swipeMenuLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View view = swipeMenuLayout.getChildAt(i);
                        if (view instanceof SwipeMenuView)
                            ((SwipeMenuView) view).bindAdapterViewHolder(holder);
                    }
                }
                // Converts the adapter position to a data index: with a header, position 1 becomes
                // index 0.
                onBindContentViewHolder(holder, position - (mHeaderView == null ? 0 : 1));
                break;
            case FOOTER:
                // Runs on every bind of the last row, for example each time it scrolls back into
                // view, so the listener can be called more than once.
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
                // Inflated with attachToRoot false so that RecyclerView adds the view itself.
                View contentView = mInflater.inflate(getResourceId(), viewGroup, false);
                // mSwipeMenuCreator is inherited from SwipeMenuAdapter; without it, rows are plain
                // content views.
                if (mSwipeMenuCreator != null) {
                    SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.yanzhenjie_item_default, viewGroup, false);
                    SwipeMenu contentViewLeftMenu = new SwipeMenu(swipeMenuLayout, viewType);
                    SwipeMenu contentViewRightMenu = new SwipeMenu(swipeMenuLayout, viewType);
                    // The creator fills both empty menus, and their item counts decide which menu
                    // views are bound.
                    mSwipeMenuCreator.onCreateMenu(contentViewLeftMenu, contentViewRightMenu, viewType);

                    int leftMenuCount = contentViewLeftMenu.getMenuItems().size();
                    if (leftMenuCount > 0) {
                        SwipeMenuView leftViewGroup = (SwipeMenuView) swipeMenuLayout.findViewById(R.id.swipe_left);
                        leftViewGroup.setOrientation(contentViewLeftMenu.getOrientation());

                        // 1: left menu direction
                        leftViewGroup.bindMenu(contentViewLeftMenu, 1);
                        leftViewGroup.bindMenuItemClickListener(mSwipeMenuItemClickListener, swipeMenuLayout);
                    }

                    int rightMenuCount = contentViewRightMenu.getMenuItems().size();

                    if (rightMenuCount > 0) {
                        SwipeMenuView rightViewGroup = (SwipeMenuView) swipeMenuLayout.findViewById(R.id.swipe_right);
                        rightViewGroup.setOrientation(contentViewRightMenu.getOrientation());
                        // -1: right menu direction
                        rightViewGroup.bindMenu(contentViewRightMenu, -1);
                        rightViewGroup.bindMenuItemClickListener(mSwipeMenuItemClickListener, swipeMenuLayout);
                    }

                    //if has menu
                    if (leftMenuCount > 0 || rightMenuCount > 0) {
                        ViewGroup contentViewGroup = (ViewGroup) swipeMenuLayout.findViewById(R.id.swipe_content);
                        contentViewGroup.addView(contentView);
                        contentView = swipeMenuLayout;
                    }
                }
                holder = onCreateItemHolderViewHolder(contentView);
                break;
            case FOOTER:
                // A set footer view takes the last row in place of the load-more view.
                if (mFooterView != null) {
                    holder = new RecyclerView.ViewHolder(mFooterView) {
                    };
                } else {
                    holder = new RecyclerView.ViewHolder(mLoadMoreView.getView()) {
                    };
                }
                break;
        }
        return holder;
    }

    /**
     * Example: with a header, load-more on and 5 items the count is 7, so position 0 is HEADER,
     * position 6 is FOOTER and positions 1 to 5 are ITEM.
     */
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

    public void canLoadMore(boolean loadMore) {
        // Changes whether the last row is a footer, and the item count when no footer view is set.
        this.mCanLoadMore = loadMore;
    }

    /**
     * The listener is what fetches more data, usually followed by setData or a refresh call.
     */
    public void setLoadMoreListener(RecyclerAdapterListener listener) {
        this.mListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * The position passed here is already a data index, with the header offset removed.
     */
    protected abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Receives either the inflated content view or the swipe layout that wraps it.
     */
    protected abstract RecyclerView.ViewHolder onCreateItemHolderViewHolder(View view);

    /**
     * The layout resource inflated as the content of each item row.
     */
    protected abstract int getResourceId();
}
