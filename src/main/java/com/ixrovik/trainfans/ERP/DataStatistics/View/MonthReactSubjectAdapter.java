/*
 * Lists MonthReactSubject items in the same row layout, and with the same holder class, as
 * MonthIncomAdapter. It fills each row from mDatas with the subject name, a class-type icon, an
 * amount and a percentage. onCreateItemHolderViewHolder and onBindContentViewHolder must agree on
 * the holder type, because the bind step casts whatever holder the create step returned.
 */
package com.ixrovik.trainfans.ERP.DataStatistics.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseAdapter;
import com.ixrovik.trainfans.ERP.DataStatistics.Model.MonthReactSubject;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class MonthReactSubjectAdapter extends BaseAdapter<MonthReactSubject> {
    public MonthReactSubjectAdapter(Context context, ArrayList<MonthReactSubject> data) {
        super(context, data);
    }

    @Override
    protected int getResourceId() {
        // The income row layout is reused, so it must contain every id that
        // MonthIncomAdapter.ItemViewHolder binds.
        return R.layout.adapter_month_income_item;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View item) {
        // Rows are wrapped in MonthIncomAdapter's holder, not in the ItemViewHolder nested below.
        return new MonthIncomAdapter.ItemViewHolder(item, mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast matches the type returned by onCreateItemHolderViewHolder; changing only one of
        // the two would throw ClassCastException here.
        MonthIncomAdapter.ItemViewHolder itemViewHolder = (MonthIncomAdapter.ItemViewHolder) holder;

        // As in the other adapters, a row is clickable only if the listener exists when it is
        // bound. The position reported is the one captured then.
        if (mItemClickListener != null) {
            itemViewHolder.mView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(null, null, position, 0L);
                }
            });
        }

        MonthReactSubject item = mDatas.get(position);
        itemViewHolder.mClassName.setText(item.subject_name);
        // Exactly "1" selects the one-to-one icon; null or any other value falls to the else
        // branch without throwing.
        if ("1".equals(item.lession_class)) {
            itemViewHolder.mClassType.setBackgroundResource(R.drawable.icon_class_type_oneone);
        } else {
            itemViewHolder.mClassType.setBackgroundResource(R.drawable.icon_class_type_onemore);
        }
        // Concatenation shows, for example, an amount of 80 as "¥80" and a null amount as "¥null".
        itemViewHolder.receiveMoneyNo.setText("¥" + item.amount_data);
        // The value is shown unchanged with a "%" appended, for example 12.5 as "12.5%".
        itemViewHolder.percent.setText(item.prop_data + "%");
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_class_type)
        ImageView mClassType;
        @Bind(R.id.tv_class_name)
        TextView mClassName;
        @Bind(R.id.tv_receive_money_no)
        TextView receiveMoneyNo;
        @Bind(R.id.tv_percent)
        TextView percent;
        View mView;

        public ItemViewHolder(View view, Context context) {
            super(view);
            // The @Bind fields are filled from the view passed to super, and mView keeps that same
            // view.
            ButterKnife.bind(this, itemView);
            mView = view;
        }
    }
}
