/*
 * Builds a sectioned list whose shape is fixed in code: four sections with five, four, three and
 * two rows, each headed by the same fixed text. The inherited sectioned adapter calls the count,
 * create and bind methods below to lay the rows out. Each row is a TeacherMoneyCountViewHolder
 * inflated from the layout that getResourceId names. Binding a row only sets its click handler and
 * its divider margin, and no section has a footer.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melvetix.utils.AppUtil;
import com.ixrovik.trainfans.Base.SectionHeaderHolder;
import com.ixrovik.trainfans.Base.SectionedRecyclerViewAdapter;
import com.ixrovik.trainfans.ERP.SignUp.View.SignUpFooterHolder;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Recovery.Model.Article;

import java.util.ArrayList;

public class NoPayedListAdapter extends SectionedRecyclerViewAdapter <SectionHeaderHolder, TeacherMoneyCountViewHolder, SignUpFooterHolder, RecyclerView.ViewHolder> {

    public ArrayList<Article> mRecords = new ArrayList<>();
    private Context mContext;

    public NoPayedListAdapter(Context context, ArrayList<Article> records) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mRecords = records;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The count is fixed at four, so section indexes run from 0 to 3.
     */
    @Override
    protected int getSectionCount() {
        return 4;
    }

    /**
     * Section s has 5 - s rows, so section 0 has 5 and section 3 has 2, giving 14 rows in all.
     */
    @Override
    protected int getItemCountForSection(int section) {
        return (5 - section);
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected int getResourceId() {
        return R.layout.adapter_teacher_moneycoumt_item;
    }

    @Override
    protected SectionHeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new SectionHeaderHolder(mInflater.inflate(R.layout.viewholder_base_title_layout, parent, false));
    }


    @Override
    protected SignUpFooterHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return new SignUpFooterHolder(mInflater.inflate(R.layout.viewholder_signup_footer_layout,parent,false));
    }

    @Override
    protected TeacherMoneyCountViewHolder onCreateItemViewHolder(View itemView) {
        return new TeacherMoneyCountViewHolder(itemView);
    }

    /**
     * Every section gets the same fixed title, and the section index is not used.
     */
    @Override
    protected void onBindSectionHeaderViewHolder(SectionHeaderHolder holder, int section) {
        holder.titleView.setText("9\u670820\u65e5");
    }

    @Override
    protected void onBindSectionFooterViewHolder(SignUpFooterHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(TeacherMoneyCountViewHolder holder, int section, int position) {

        // A click passes the row's position within its section and the section index to the
        // inherited listener, with null for the first two arguments.
        holder.itemView.setOnClickListener(view -> mItemClickListener.onItemClick(null,null,position,section));

        boolean isLastItem = false;
        // This repeats getItemCountForSection's formula to find the last row. In section 1, which
        // has 4 rows, position 3 is the last.
        if (position == ( (5 - section) - 1)) {
            isLastItem = true;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.line.getLayoutParams();
        if (isLastItem == true) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            // Every row except the last gets the value AppUtil.dip2px returns for 12 as its left
            // margin. The last row's divider runs to the left edge.
            layoutParams.setMargins(AppUtil.dip2px(mContext, 12), 0, 0, 0);
        }

    }
}
