/*
 * Lists past warning messages on the send screen, one RewarningSMS per row, showing its creation
 * time and content. mDatas, mContext and mItemClickListener come from BaseAdapter; this class
 * names the row layout and fills ItemViewHolder from the model at each position.
 */
package com.ixrovik.trainfans.ERP.RenewWarning.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseAdapter;
import com.ixrovik.trainfans.ERP.RenewWarning.Model.RewarningSMS;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class RewarningSMSAdapter  extends BaseAdapter<RewarningSMS> {
    public RewarningSMSAdapter(Context context, ArrayList<RewarningSMS> datas) {
        super(context, datas);
    }

    @Override
    protected int getResourceId() {
        return R.layout.adapter_warning_message_history_item;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View itemView) {
        return new ItemViewHolder(itemView,mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        RewarningSMS rewarningSMS = mDatas.get(position);
        viewHolder.mTimeTv.setText(rewarningSMS.create_time);
        viewHolder.mContentTv.setText(rewarningSMS.dynamic_content);
        // Clicks on the whole message layout are wired only if a listener already exists, and they
        // pass the bound position with null view arguments.
        if (mItemClickListener != null) {
            viewHolder.mMessageLayout.setOnClickListener((v) -> {
                mItemClickListener.onItemClick(null,null,position,0);
            });
        }
    }

    /**
     * ButterKnife binds the row views in the constructor, and mView keeps the item view itself.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rlv_message_layout)
        RelativeLayout mMessageLayout;
        @Bind(R.id.tv_contact_time)
        TextView mTimeTv;
        @Bind(R.id.tv_contact_content)
                TextView mContentTv;
        View mView;

        public ItemViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mView = itemView;
        }
    }
}
