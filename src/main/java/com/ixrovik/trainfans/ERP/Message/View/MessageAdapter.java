/*
 * Binds each Message to a row of adapter_message_history_item: the title, the creation time, and
 * the content with its footer line beneath. Holders are plain, and the views are looked up again
 * on each bind.
 */
package com.ixrovik.trainfans.ERP.Message.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrovik.trainfans.Base.BaseAdapter;
import com.ixrovik.trainfans.ERP.Message.Model.Message;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

/**
 * 收到的消息列表: 标题, 时间, 内容, 落款
 */
public class MessageAdapter extends BaseAdapter<Message> {

    public MessageAdapter(Context context, ArrayList<Message> messages) {
        super(context, messages);
    }

    @Override
    protected int getResourceId() {
        return R.layout.adapter_message_history_item;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View view) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as the
        // holder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // mDatas comes from BaseAdapter, and position indexes it directly. Content and footer are
        // joined with a newline, which puts the footer on its own line.
        Message message = mDatas.get(position);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(message.dynamic_title);
        ((TextView) holder.itemView.findViewById(R.id.tv_contact_time)).setText(message.create_time);
        ((TextView) holder.itemView.findViewById(R.id.tv_contact_content)).setText(message.dynamic_content + "\n" + message.dynamic_foot_title);
    }
}
