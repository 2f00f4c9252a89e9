/*
 * Lists ClassInfo rows, each with the class name, a type icon, a reward description and a reward
 * amount. BaseAdapter supplies mContext, mDatas and mItemClickListener. It asks this class for the
 * row layout through getResourceId, for a holder through onCreateItemHolderViewHolder, and for
 * filled rows through onBindContentViewHolder. Clicks report only the row position.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseAdapter;
import com.ixrovik.trainfans.ERP.Class.Model.ClassInfo;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class TeacherExcuteAdapter extends BaseAdapter<ClassInfo>{

    public TeacherExcuteAdapter(Context pContext, ArrayList<ClassInfo> pModels) {
        super(pContext, pModels);
    }

    @Override
    protected int getResourceId() {
        return R.layout.adapter_teacher_excute_item;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View view) {
        return new ItemViewHolder(view,mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder helper = (ItemViewHolder) holder;
        if (mItemClickListener != null) {
            // The listener gets null for both views and 0 as the id. Only the captured position
            // carries data, and it indexes mDatas.
            helper.mView.setOnClickListener(v -> mItemClickListener.onItemClick(null, null, position, 0));
        }
        ClassInfo moneyInfo = mDatas.get(position);
        helper.mClassName.setText(moneyInfo.excute_name);
        // Only the exact string "1" gets the class icon. Any other value, null included, gets the
        // team icon, because equals is called on the literal.
        if ("1".equals(moneyInfo.excute_charge_type)) {
            helper.mClassType.setBackgroundResource(R.drawable.icon_class_type_class);
        } else {
            helper.mClassType.setBackgroundResource(R.drawable.icon_class_type_team);
        }
        helper.receiveMoneyNo.setText(moneyInfo.reward_desc);
        // For example, a sign_reward of 120 shows as "¥120".
        helper.moneyCnt.setText("¥" + moneyInfo.sign_reward);

    }

    /**
     * The four annotated fields are filled by ButterKnife.bind in the constructor. mView keeps the
     * whole row so the adapter can attach the click listener to it.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_class_type)
        ImageView mClassType;
        @Bind(R.id.tv_class_name)
        TextView mClassName;
        @Bind(R.id.tv_receive_money_no)
        TextView receiveMoneyNo;
        @Bind(R.id.tv_moneyCnt)
        TextView moneyCnt;
        View mView;

        public ItemViewHolder(View v, Context context) {
            super(v);
            ButterKnife.bind(this, v);
            mView = v;
        }
    }
}
