/*
 * Lays out the read-only detail of a completed roll call in three sections: session info rows, the
 * students with their sign-in status, and the remark. Values come from mRollCallDetailList for the
 * info rows, headers and footer, and from mStudentList for the student rows. Nothing here is
 * clickable or editable; the header of section 0 switches between a blank spacer and a tip view
 * depending on sign_type.
 */
package com.ixrovik.trainfans.ERP.RollCall.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melvetix.utils.AppUtil;
import com.melvetix.utils.TextUtil;
import com.ixrovik.trainfans.Base.SectionedRecyclerViewAdapter;
import com.ixrovik.trainfans.ERP.RollCall.Model.RollCallDetailList;
import com.ixrovik.trainfans.ERP.RollCall.Model.RollCallStudentDetail;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

/**
 * 类说明：点名界面的adapter
 */
public class RollCallAdapter extends SectionedRecyclerViewAdapter<RollCallHeaderViewHolder, RollCallViewHolder, RollCallFooterViewHolder, RecyclerView.ViewHolder> {
    /**
     * Titles must follow the order onBindItemViewHolder fills: excute_name, term_begin_real_time,
     * sign_reward, t_real_name.
     */
    public ArrayList<String> mBaseInfo = new ArrayList<>();
    /**
     * Student rows come from this list as passed in, not from mRollCallDetailList.sub_list.
     */
    public ArrayList<RollCallStudentDetail> mStudentList = new ArrayList<>();
    private Context mContext;
    public RollCallDetailList mRollCallDetailList;
    /**
     * Unlike DoRollcallAdapter, there is no selection or click handling here. The lists and the
     * detail are kept by reference; a reloaded detail is set on mRollCallDetailList.
     */
    public RollCallAdapter(Context context, ArrayList<String> mBaseinfo, ArrayList<RollCallStudentDetail> mStudents, RollCallDetailList mRollCallDetail) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mBaseInfo = mBaseinfo;
        mStudentList = mStudents;
        mRollCallDetailList = mRollCallDetail;
    }

    @Override
    public int getItemViewType(int section) {
        return super.getItemViewType(section);
    }

    @Override
    protected int getSectionItemViewType(int section, int position) {
        if (section == 1) {
            if ("1".equals(mStudentList.get(position).targe_sign_nstatus)) {
                return 10000;
            } else if ("2".equals(mStudentList.get(position).targe_sign_nstatus)) {
                return 10001;
            } else {
                return super.getSectionItemViewType(section, position);
            }
        } else {
            return super.getSectionItemViewType(section, position);
        }
    }

    @Override
    protected int getSectionCount() {
        return 3;
    }

    @Override
    protected int getItemCountForSection(int section) {
        int count = 0;
        if (section == 0) {
            count = mBaseInfo.size();
        } else if (section == 1) {
            count = mStudentList.size();
        }
        return count;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return section == 2;
    }

    @Override
    protected int getResourceId() {
        return R.layout.viewholder_baseinfo_layout;
    }
    @Override
    protected RollCallHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.viewholder_rollcall_header_layout, parent, false);
        RollCallHeaderViewHolder holder = new RollCallHeaderViewHolder(view);
        return holder;
    }



    @Override
    protected RollCallFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.viewholder_rollcall_footer_layout, parent, false);
        RollCallFooterViewHolder holder = new RollCallFooterViewHolder(view);
        return holder;
    }



    @Override
    protected RollCallViewHolder onCreateItemViewHolder(View view) {
        return new RollCallViewHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RollCallHeaderViewHolder holder, final int section) {
        if (section == 0) {
            // sign_type "1" gives a plain spacer; any other value, null included, shows the tip
            // view labelled with sign_type_desc.
            if ("1".equals(mRollCallDetailList.sign_type)) {
                holder.managerLayout.setVisibility(View.GONE);
                holder.titleLayout.setVisibility(View.GONE);
                holder.blankView.setVisibility(View.VISIBLE);
                holder.color_tipview.setVisibility(View.GONE);
            } else {
                holder.managerLayout.setVisibility(View.GONE);
                holder.titleLayout.setVisibility(View.GONE);
                holder.blankView.setVisibility(View.GONE);
                holder.color_tipview.setVisibility(View.VISIBLE);
                holder.tipLable.setText(mRollCallDetailList.sign_type_desc);
            }

        } else if (section == 1) {
            holder.managerLayout.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.blankView.setVisibility(View.GONE);
            holder.color_tipview.setVisibility(View.GONE);
            holder.title.setText("学生列表");
        } else {
            holder.managerLayout.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.blankView.setVisibility(View.GONE);
            holder.color_tipview.setVisibility(View.GONE);
            holder.title.setText("本节备注:");
        }
    }

    @Override
    protected void onBindSectionFooterViewHolder(RollCallFooterViewHolder holder, final int section) {
        // The remark is display-only here, and "暂无" stands in when TextUtil.isEmpty holds for
        // sign_remark.
        holder.remark.setEnabled(false);
        if (TextUtil.isEmpty(mRollCallDetailList.sign_remark)) {
            holder.remark.setText("暂无");
        } else {
            holder.remark.setText(mRollCallDetailList.sign_remark);
        }
    }



    @Override
    protected void onBindItemViewHolder(RollCallViewHolder holder, final int section, final int position) {
        if (section == 0) {
            holder.mSettingLayout.setVisibility(View.VISIBLE);
            holder.mStudentInfoLayout.setVisibility(View.GONE);
            //显示基础信息内容Title
            holder.title.setText(mBaseInfo.get(position));
            switch (position) {
                case 0:
                    holder.content.setText(mRollCallDetailList.excute_name);
                    break;
                case 1:
                    holder.content.setText(mRollCallDetailList.term_begin_real_time);
                    break;
                case 2:
                    // sign_reward is shown as its raw string, unlike the computed "¥" price in
                    // DoRollcallAdapter.
                    holder.content.setText(mRollCallDetailList.sign_reward);
                    break;
                case 3:
                    holder.content.setText(mRollCallDetailList.t_real_name);
                    break;
            }

        } else if (section == 1) { //学生列表
            holder.mSettingLayout.setVisibility(View.GONE);
            holder.mStudentInfoLayout.setVisibility(View.VISIBLE);
            holder.mStudentClassTv.setVisibility(View.VISIBLE);
            // Only sign_nstatus_desc is shown for the status; targe_sign_nstatus affects only the
            // view type.
            RollCallStudentDetail student = mStudentList.get(position);
            holder.mStudentName.setText(student.s_real_name);
            holder.mStudentClassTv.setText(student.sign_nstatus_desc); // 签到状态

            // Any sex value other than "male", null included, gets the female icon.
            if ("male".equals(student.sex)) {
                holder.mStudentIv.setBackgroundResource(R.drawable.icon_sex_man);
            } else {
                holder.mStudentIv.setBackgroundResource(R.drawable.icon_sex_woman);
            }

        }

        // Same divider rule as DoRollcallAdapter: the last info row and the last student row run
        // full width, others are inset 12dp.
        boolean isLastItem = section == 0 && position == mBaseInfo.size() - 1 || (section == 1 && position == mStudentList.size() - 1);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.line.getLayoutParams();
        if (isLastItem) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(AppUtil.dip2px(mContext, 12), 0, 0, 0);
        }
    }
}
