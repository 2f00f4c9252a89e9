/*
 * Lists Article items through BaseSwipMenuAdapter, which takes the row layout from getResourceId
 * and holders from onCreateItemHolderViewHolder. On bind, each row's card gets a click handler
 * that passes the row position to the inherited item-click listener. ItemViewHolder gets its card
 * reference from ButterKnife.
 */
package com.ixrovik.trainfans.ERP.Home.View;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseSwipMenuAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Recovery.Model.Article;

import java.util.ArrayList;

public class BillHomeAdapter
        extends BaseSwipMenuAdapter<Article>
{


    public BillHomeAdapter(Context context, ArrayList<Article> list)
    {
        super(context, list);
    }

    @Override
    protected int getResourceId()
    {
        return R.layout.adapter_billhomelist_item;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View itemView)
    {
        // Every holder this adapter builds is an ItemViewHolder, which is why the cast in
        // onBindContentViewHolder holds.
        return new ItemViewHolder(itemView, mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // The handler is attached only if a listener exists at bind time, so rows bound before the
        // listener is set stay unclickable until rebound.
        if (mItemClickListener != null)
        {
            // The lambda captures the position at bind time; if rows move without being rebound,
            // clicks report the old position.
            itemHolder.mCellView.setOnClickListener(v->onCellClick(position, v));
        }
    }

    /**
     * Only the position carries data: the first two arguments are null and the last is 0, so
     * handlers must not rely on them.
     */
    final void onCellClick(int position, View view) {
        mItemClickListener.onItemClick(null,
                null,
                position,
                0);
    }


    public static class ItemViewHolder
            extends RecyclerView.ViewHolder
    {
        @Bind(R.id.cell_item_view)
        CardView mCellView;

        View                     mView;

        public ItemViewHolder(View itemView, Context context)
        {
            super(itemView);
            // mCellView is null until this call fills it, so it must run before the holder is
            // bound.
            ButterKnife.bind(this, itemView);
            mView = itemView;
        }
    }

}
