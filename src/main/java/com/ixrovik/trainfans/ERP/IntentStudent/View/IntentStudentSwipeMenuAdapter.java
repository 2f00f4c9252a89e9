/*
 * Turns a list of T into RecyclerView rows, with an optional header first and one optional last
 * slot that holds either a fixed footer view or a load-more view. Data rows alternate between two
 * view types by position parity. Subclasses supply the row layout, holder and binding through
 * three abstract methods. When the inherited swipe menu creator defines menu items, each row is
 * wrapped in a SwipeMenuLayout. Binding the last slot while load-more is on calls the load-more
 * listener. None of the setters notify the adapter, so callers refresh the RecyclerView
 * themselves.
 */
package com.ixrovik.trainfans.ERP.IntentStudent.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixrovik.trainfans.Base.BaseSwipMenuAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.loadMoreView.LoadMoreView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import java.util.ArrayList;

/**
 * T is the element type of mDatas; this class only reads the list's size, leaving the elements to
 * onBindContentViewHolder.
 */
public abstract class IntentStudentSwipeMenuAdapter<T> extends SwipeMenuAdapter<RecyclerView.ViewHolder> {
    /**
     * 第一个Item
     */
    private static final int HEADER = 0;
    /**
     * 常规的Item
     */
    public static final int ITEM_NROMAL = 1;
    /**
     * 高亮的item
     */
    public static final int ITEM_HIGHTER = 3;
    /**
     * 加载更多
     */
    private static final int FOOTER = 2;
    protected Context mContext;
    protected View mHeaderView;
    protected View mFooterView;
    protected AdapterView.OnItemClickListener mItemClickListener;
    /**
     * Replaced by reference in the constructor and in setData; its size drives getItemCount.
     */
    protected ArrayList<T> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * 代表显示到滑动底部是否显示加载更多，默认是false
     */
    private boolean mCanLoadMore;
    /**
     * 加载更多组件
     */
    private LoadMoreView mLoadMoreView;
    /**
     * 加载更多回调
     */
    private BaseSwipMenuAdapter.RecyclerAdapterListener mListener;

    /**
     * 必须主动调用有参构造函数
     */
    protected IntentStudentSwipeMenuAdapter() {
    }

    /**
     * Keeps the caller's list itself rather than a copy, and creates the inflater and LoadMoreView
     * that onCreateViewHolder needs; the no-argument constructor leaves both null.
     */
    public IntentStudentSwipeMenuAdapter(Context context, ArrayList<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
        mInflater = LayoutInflater.from(context);
        mLoadMoreView = new LoadMoreView(context);
    }

    /**
     * Only swaps the list reference; no change notification is sent here.
     */
    public void setData(ArrayList<T> datas) {
        mDatas = datas;
    }

    /**
     * Header and the footer slot (a footer view, or else load-more) each add one slot, so three
     * data rows with a header and load-more give 5.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (mHeaderView != null) count += 1;
        if (mFooterView != null) count += 1;
        //是否需要显示加载更多View
        if (mCanLoadMore && mFooterView == null) {
            count += 1;
        }
        return count + mDatas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM_NROMAL:
            case ITEM_HIGHTER: {
                View itemView = holder.itemView;
                // Rows built without any menu items are the bare item view, so this check skips
                // menu binding for them.
                if (itemView instanceof SwipeMenuLayout) {
                    SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) itemView;
                    int childCount = swipeMenuLayout.getChildCount();
                    // Hands this holder to each SwipeMenuView in the wrapper before the content is
                    // bound.
                    for (int i = 0; i < childCount; i++) {
                        View childAt = swipeMenuLayout.getChildAt(i);
                        if (childAt instanceof SwipeMenuView) {
                            ((SwipeMenuView) childAt).bindAdapterViewHolder(holder);
                        }
                    }
                }
                // Removes the header offset so subclasses see data indices: with a header,
                // position 3 binds mDatas index 2.
                onBindContentViewHolder(holder, position - (mHeaderView == null ? 0 : 1));
                break;
            }
            /**
             * 加载更多
             */
            case FOOTER: {
                // Runs each time the last slot is bound, even when it shows mFooterView, so the
                // listener can fire again whenever that slot is rebound.
                if (mCanLoadMore) {
                    if (mListener != null) {
                        mListener.OnLoadMore();
                    }
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case HEADER:
                // ViewHolder is abstract, hence the empty anonymous subclasses; the header holder
                // always wraps the same mHeaderView instance.
                viewHolder = new RecyclerView.ViewHolder(mHeaderView) {
                };
                break;
            case ITEM_NROMAL:
            case ITEM_HIGHTER:
                View itemView = mInflater.inflate(getResourceId(), parent, false);
                // 先创建ItemView。
                if (mSwipeMenuCreator != null) {
                    // 创建菜单：
                    SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.yanzhenjie_item_default, parent, false);
                    // Both menus carry the row's view type, so the creator can give ITEM_NROMAL
                    // and ITEM_HIGHTER rows different menus.
                    SwipeMenu leftMenu = new SwipeMenu(swipeMenuLayout, viewType);
                    SwipeMenu rightMenu = new SwipeMenu(swipeMenuLayout, viewType);
                    mSwipeMenuCreator.onCreateMenu(leftMenu, rightMenu, viewType);

                    int leftMenuCount = leftMenu.getMenuItems().size();
                    if (leftMenuCount > 0) {
                        SwipeMenuView leftMenuView = (SwipeMenuView) swipeMenuLayout.findViewById(R.id.swipe_left);
                        leftMenuView.setOrientation(leftMenu.getOrientation());
                        // 1：左侧菜单
                        leftMenuView.bindMenu(leftMenu, 1);
                        leftMenuView.bindMenuItemClickListener(mSwipeMenuItemClickListener, swipeMenuLayout);
                    }

                    int rightMenuCount = rightMenu.getMenuItems().size();
                    if (rightMenuCount > 0) {
                        SwipeMenuView rightMenuView = (SwipeMenuView) swipeMenuLayout.findViewById(R.id.swipe_right);
                        rightMenuView.setOrientation(rightMenu.getOrientation());
                        // -1：右侧菜单
                        rightMenuView.bindMenu(rightMenu, -1);
                        rightMenuView.bindMenuItemClickListener(mSwipeMenuItemClickListener, swipeMenuLayout);
                    }

                    // With no items on either side, the inflated wrapper is dropped and the bare
                    // item view is used.
                    if (leftMenuCount > 0 || rightMenuCount > 0) {
                        // 因为有了菜单，所以包裹一层，就是在创建菜单的时候，需要添加菜单。
                        ((ViewGroup) swipeMenuLayout.findViewById(R.id.swipe_content)).addView(itemView);
                        // 让最终要查到View等于外层包裹，也就是SwipeMenuLayout。

                        itemView = swipeMenuLayout;
                    }
                }
                // Subclasses receive either the bare layout or the SwipeMenuLayout that wraps it.
                viewHolder = onCreateItemHolderViewHolder(itemView);
                break;
            case FOOTER:
                // A set footer view takes precedence over the load-more view.
                viewHolder = mFooterView != null ?
                        new RecyclerView.ViewHolder(mFooterView) {
                        } :
                        new RecyclerView.ViewHolder(mLoadMoreView.getView()) {
                        };
                break;
        }
        return viewHolder;
    }

    /**
     * The header is checked first, then the last slot. An empty list with load-more on and no
     * header therefore gives a single FOOTER at position 0. Data row types follow the absolute
     * position, so with a header the first data row, at position 1, is ITEM_HIGHTER; without one
     * it is ITEM_NROMAL.
     */
    @Override
    public int getItemViewType(int position) {
        //HEADER
        if (position == 0 && mHeaderView != null) return HEADER;
        //FOOTER
        if (position == getItemCount() - 1 && (mCanLoadMore || mFooterView != null))
            return FOOTER;
        //ITEM_NROMAL,ITEM_HIGHTER
        return position % 2 == 0 ? ITEM_NROMAL : ITEM_HIGHTER;
    }

    /**
     * Setting or clearing the header shifts every row by one position.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
    }

    /**
     * A non-null footer view takes the last slot in place of the load-more view.
     */
    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
    }


    /**
     * 设置是否需要加载更多能力
     *
     * @param canLoadMore
     */
    public void canLoadMore(boolean canLoadMore) {
        // Changes the footer slot, and getItemCount when no footer view is set.
        mCanLoadMore = canLoadMore;
    }

    /**
     * Layout inflated for every data row of both types.
     */
    protected abstract int getResourceId();

    protected abstract RecyclerView.ViewHolder onCreateItemHolderViewHolder(View itemView);

    /**
     * position is already a data index, with the header offset removed.
     */
    protected abstract void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * 加载更多的回调函数
     *
     * @param recyclerAdapterListener
     */
    public void setLoadMoreListener(BaseSwipMenuAdapter.RecyclerAdapterListener recyclerAdapterListener) {
        // The stored listener is of the BaseSwipMenuAdapter type, and onBindViewHolder calls its
        // OnLoadMore.
        mListener = recyclerAdapterListener;
    }

    public interface RecyclerAdapterListener {
        void OnLoadMore();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }
}
