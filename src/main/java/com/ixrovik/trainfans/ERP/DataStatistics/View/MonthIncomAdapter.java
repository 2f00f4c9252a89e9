/*
 * Shows each MonthIncome as a row of the adapter_month_income_item layout by overriding three
 * hooks of BaseAdapter. These supply the layout id, wrap each inflated row in an ItemViewHolder,
 * and fill that holder from mDatas at a given position. The nested ItemViewHolder gets its four
 * widgets through ButterKnife and keeps the row's root view so clicks can be reported.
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
import com.ixrovik.trainfans.ERP.DataStatistics.Model.MonthIncome;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class MonthIncomAdapter extends BaseAdapter<MonthIncome> {

    public MonthIncomAdapter(Context context, ArrayList<MonthIncome> data) {
        super(context, data);
    }

    @Override
    protected int getResourceId() {
        return R.layout.adapter_month_income_item;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View item) {
        return new ItemViewHolder(item, mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // A click handler is attached only if a listener is already set when the row is bound. The
        // position it reports is the one captured at bind time.
        if (mItemClickListener != null) {
            itemViewHolder.mView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only the position reaches the listener; the parent and view arguments are
                    // null and the id is 0.
                    mItemClickListener.onItemClick(null, null, position, 0L);
                }
            });
        }

        MonthIncome item = mDatas.get(position);
        itemViewHolder.mClassName.setText(item.subject_name);
        // Only the exact string "1" selects the one-to-one icon, and any other value, including
        // null, selects the other icon. Putting the constant first keeps a null field from
        // throwing.
        if ("1".equals(item.lession_class)) {
            itemViewHolder.mClassType.setBackgroundResource(R.drawable.icon_class_type_oneone);
        } else {
            itemViewHolder.mClassType.setBackgroundResource(R.drawable.icon_class_type_onemore);
        }
        // Plain string concatenation is used, so an amount of 1200 shows as "¥1200" and null shows
        // as "¥null".
        itemViewHolder.receiveMoneyNo.setText("¥" + item.amount_data);
        // The value is not rounded or formatted here, so 35.5 shows as "35.5%".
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
        /**
         * This is the root view of the row, which receives the click handler in
         * onBindContentViewHolder.
         */
        View mView;

        public ItemViewHolder(View view, Context context) {
            super(view);
            // itemView is the same view just passed to super, so the @Bind fields are filled from
            // this row.
            ButterKnife.bind(this, itemView);
            mView = view;
        }
    }
}
