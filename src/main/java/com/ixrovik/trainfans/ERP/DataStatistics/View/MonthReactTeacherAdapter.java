/*
 * Displays MonthReactTeacher items, one per adapter_month_react_teacher_item row, through three
 * BaseAdapter overrides. These supply the layout, create an ItemViewHolder for each inflated row,
 * and fill that holder from mDatas. Each row shows the teacher's name, a sex icon, the mobile
 * number, an amount and a percentage. ItemViewHolder binds its widgets with ButterKnife and keeps
 * the row root so a click can be reported with its position.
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
import com.ixrovik.trainfans.ERP.DataStatistics.Model.MonthReactTeacher;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class MonthReactTeacherAdapter extends BaseAdapter<MonthReactTeacher> {

    public MonthReactTeacherAdapter(Context context, ArrayList<MonthReactTeacher> datas) {
        super(context, datas);
    }

    @Override
    protected int getResourceId() {
        // The layout must contain the five ids bound in ItemViewHolder, including tv_student_name
        // and tv_student_mobile.
        return R.layout.adapter_month_react_teacher_item;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View item) {
        // The holder created here is the type that onBindContentViewHolder casts to, so the two
        // methods must stay in step.
        return new ItemViewHolder(item, mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // No handler is attached if the listener is still null at bind time. Otherwise the
        // captured position is what a later click reports.
        if (mItemClickListener != null) {
            itemViewHolder.mView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener receives only the position, with null for the parent and view
                    // and 0 for the id.
                    mItemClickListener.onItemClick(null, null, position, 0L);
                }
            });
        }

        MonthReactTeacher item = mDatas.get(position);
        itemViewHolder.mTeacherName.setText(item.real_name);
        // The comparison is exact and case-sensitive. "male" gets the man icon, while "Male", null
        // or any other value gets the woman icon.
        if ("male".equals(item.sex)) {
            itemViewHolder.mTeacherSex.setBackgroundResource(R.drawable.icon_man_teacher);
        } else {
            itemViewHolder.mTeacherSex.setBackgroundResource(R.drawable.icon_woman_teacher);
        }
        // An amount of 300 shows as "¥300"; the value is concatenated without formatting, and null
        // shows as "¥null".
        itemViewHolder.receiveMoneyNo.setText("¥" + item.amount_data);
        // The percentage is shown as given with "%" appended, for example 40 as "40%".
        itemViewHolder.percent.setText(item.prop_data + "%");
        itemViewHolder.mMobile.setText(item.mobile);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_teacher_sex)
        ImageView mTeacherSex;
        @Bind(R.id.tv_student_name)
        TextView mTeacherName;
        @Bind(R.id.tv_student_mobile)
        TextView mMobile;
        @Bind(R.id.tv_receive_money_no)
        TextView receiveMoneyNo;
        @Bind(R.id.tv_percent)
        TextView percent;
        /**
         * mView holds the row's root view, which receives the click handler set during binding.
         */
        View mView;

        public ItemViewHolder(View view, Context context) {
            super(view);
            // ButterKnife fills the five @Bind fields from itemView, which is the view just handed
            // to super.
            ButterKnife.bind(this, itemView);
            mView = view;
        }
    }
}
