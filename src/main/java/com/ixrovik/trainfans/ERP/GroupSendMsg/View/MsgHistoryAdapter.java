/*
 * Shows sent-message history rows, one for each MessageHistory entry, on a base adapter that
 * supplies the layout hook, the data list and the click listener. Each bind copies the time, a
 * title prefixed with a recipient label, and the content into the row. It forwards row taps to the
 * item click listener when one is set.
 */
package com.ixrovik.trainfans.ERP.GroupSendMsg.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseAdapter;
import com.ixrovik.trainfans.ERP.GroupSendMsg.Model.MessageHistory;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

/**
 * MsgHistoryAdapter
 * <p>
 * 短信历史列表适配器
 */
public class MsgHistoryAdapter extends BaseAdapter<MessageHistory> {

    public MsgHistoryAdapter(Context context, ArrayList<MessageHistory> users) {
        super(context, users);
    }

    @Override
    protected int getResourceId() {
        return R.layout.adapter_message_history_item;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View view) {
        return new ItemViewHolder(view, mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;
        MessageHistory messageHistory = mDatas.get(position);
        mHolder.mTimeTv.setText(messageHistory.create_time);
        // A null dynamic_title shows as "null" after the label, because string concatenation turns
        // null into that text.
        mHolder.mTitleTv.setText("接收人: " + messageHistory.dynamic_title);
        mHolder.mContentTv.setText(messageHistory.dynamic_content);

        // A listener is attached only when one is set; it gets the position captured at this bind
        // and null view arguments.
        if (mItemClickListener != null) {
            mHolder.mMessageLayout.setOnClickListener(v -> mItemClickListener.onItemClick(null, null, position, 0));
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_contact_time)
        TextView mTimeTv;
        @Bind(R.id.title)
        TextView mTitleTv;
        @Bind(R.id.tv_contact_content)
        TextView mContentTv;
        @Bind(R.id.rlv_message_layout)
        RelativeLayout mMessageLayout;

        View mView;

        public ItemViewHolder(View itemView,  Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mView = itemView;
        }
    }
}
