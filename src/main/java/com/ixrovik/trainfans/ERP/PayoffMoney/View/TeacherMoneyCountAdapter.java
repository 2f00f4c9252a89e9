/*
 * Lists one TeacherMoney row per teacher, with a sex icon, name, main subject, signed and total
 * term counts, and reward amount. Rows come from BaseAdapter through the layout, holder and bind
 * hooks. Clicks report only the position. The divider under a row is hidden on the last row only.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixrovik.trainfans.Base.BaseAdapter;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherMoney;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class TeacherMoneyCountAdapter extends BaseAdapter<TeacherMoney> {
    public TeacherMoneyCountAdapter(Context pContext, ArrayList<TeacherMoney> pModels) {
        super(pContext, pModels);
    }

    @Override
    protected int getResourceId() {
        return R.layout.adapter_teacher_moneycoumt_item;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View view) {
        return new TeacherMoneyCountViewHolder(view);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeacherMoneyCountViewHolder helper = (TeacherMoneyCountViewHolder) holder;
        if (mItemClickListener != null) {
            helper.mView.setOnClickListener(v -> mItemClickListener.onItemClick(null, null, position, 0));
        }
        TeacherMoney moneyInfo = mDatas.get(position);

        // Rows are recycled, so the divider is set in both directions. For example, with 5 items
        // only position 4 hides it, and a reused row shows it again.
        if(position == mDatas.size()-1){
            helper.line.setVisibility(View.GONE);
        }else{
            helper.line.setVisibility(View.VISIBLE);
        }

        // Only the exact string "male" gets the man icon. Anything else, null included, gets the
        // woman icon.
        if ("male".equals(moneyInfo.sex)) {
            helper.teacherSex.setBackgroundResource(R.drawable.icon_man_teacher);
        } else {
            helper.teacherSex.setBackgroundResource(R.drawable.icon_woman_teacher);
        }
        helper.teacherName.setText(moneyInfo.real_name);
        helper.teacherMainSubject.setText(moneyInfo.skill_subject_desc);
        // For example, 3 signed of 10 total terms shows as "3/10".
        helper.termCnt.setText(moneyInfo.sign_term + "/" +moneyInfo.total_term);
        helper.moneyCnt.setText("¥" + moneyInfo.sign_reward);
    }
}
