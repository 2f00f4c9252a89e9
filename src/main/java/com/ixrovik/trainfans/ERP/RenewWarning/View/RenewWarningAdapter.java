/*
 * Shows renewal-warning students as rows of a swipe-menu list, one RenewWarning per row. The
 * fields mDatas, mContext and mItemClickListener come from BaseSwipMenuAdapter; this subclass
 * names the row layout, builds ItemViewHolder for it and fills each row from its model.
 */
package com.ixrovik.trainfans.ERP.RenewWarning.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseSwipMenuAdapter;
import com.ixrovik.trainfans.ERP.RenewWarning.Model.RenewWarning;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class RenewWarningAdapter extends BaseSwipMenuAdapter<RenewWarning> {
    public RenewWarningAdapter(Context context, ArrayList<RenewWarning> datas) {
        super(context, datas);
    }

    @Override
    protected int getResourceId() {
        return R.layout.adapter_renewwarning_item;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View itemView) {
        return new ItemViewHolder(itemView, mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        // The click listener is attached only if one was set before binding, and it reports the
        // position captured at bind time, with null view arguments.
        if (mItemClickListener != null) {
            viewHolder.mCellView.setOnClickListener((v) -> {
                mItemClickListener.onItemClick(null, null, position, 0);
            });
        }

        RenewWarning renewWarning = mDatas.get(position);
        // Only an exact "male" picks the man icon; any other value, null included, picks the woman
        // icon.
        if ("male".equals(renewWarning.sex))
            viewHolder.mStuendSex.setBackgroundResource(R.drawable.icon_sex_man);
        else
            viewHolder.mStuendSex.setBackgroundResource(R.drawable.icon_sex_woman);

        viewHolder.mStudentName.setText(renewWarning.real_name);
        viewHolder.mStudentMobile.setText(renewWarning.mobile);
        viewHolder.mClassName.setText(renewWarning.excute_name);
        // "1" selects the class icon and anything else, a missing value included, selects the team
        // icon.
        if ("1".equals(renewWarning.excute_charge_type)) {
            Drawable drawable= mContext.getResources().getDrawable(R.drawable.icon_class_type_class);
            // setCompoundDrawables draws nothing unless bounds are set, so each icon is sized to
            // its own minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.mClassName.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable= mContext.getResources().getDrawable(R.drawable.icon_class_type_team);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.mClassName.setCompoundDrawables(drawable, null, null, null);
        }
        // remain_term is inserted as given; for example, "3" shows as 剩余3课节.
        viewHolder.mReaminCnt.setText("剩余"+renewWarning.remain_term+"课节");
    }

    /**
     * Holds one row's views, which ButterKnife binds from the item view in the constructor; mView
     * keeps that item view.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_student_sex)
        ImageView mStuendSex;
        @Bind(R.id.tv_student_name)
        TextView mStudentName;
        @Bind(R.id.tv_student_mobile)
        TextView mStudentMobile;
        @Bind(R.id.tv_class_info)
        TextView mClassName;
        @Bind(R.id.tv_class_info_remain)
        TextView mReaminCnt;
        @Bind(R.id.cell_item_view)
        CardView mCellView;

        View mView;

        public ItemViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mView = itemView;
        }
    }
}
