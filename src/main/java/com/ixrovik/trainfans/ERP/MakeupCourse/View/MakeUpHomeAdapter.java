/*
 * Renders each MakeUp as a card row in a swipe-menu adapter taken from its base class. Icons are
 * picked from the charge type and sex fields, and four text fields are copied straight into the
 * holder's views. A row click is forwarded to the base class's item click listener with only its
 * position.
 */
package com.ixrovik.trainfans.ERP.MakeupCourse.View;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseSwipMenuAdapter;
import com.ixrovik.trainfans.ERP.MakeupCourse.Model.MakeUp;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class MakeUpHomeAdapter extends BaseSwipMenuAdapter<MakeUp> {

    public MakeUpHomeAdapter(Context mContext, ArrayList<MakeUp> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getResourceId() {
        // Each row is inflated from this layout, and the holder binder looks up all seven ids in
        // it.
        return R.layout.adapter_makeup_home_layout;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View view) {
        return new ItemViewHolder(view, mContext);
    }


    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        if (null != mItemClickListener) {
            // The lambda captures the position value passed to this bind.
            viewHolder.mCellView.setOnClickListener((v) -> onCellClicked(position, v));
        }

        MakeUp makeUp = mDatas.get(position);

        // Only a charge type of exactly "1" gets the class icon; any other value, including null,
        // gets the team icon.
        if ("1".equals(makeUp.excute_charge_type)){
            viewHolder.mClassType.setBackgroundResource(R.drawable.icon_class_type_class);
        }else {
            viewHolder.mClassType.setBackgroundResource(R.drawable.icon_class_type_team);
        }

        // Only "male" gets the man icon; null or any other value shows the woman icon.
        if ("male".equals(makeUp.sex)){
            viewHolder.mStudentSex.setBackgroundResource(R.drawable.icon_sex_man);
        }else {
            viewHolder.mStudentSex.setBackgroundResource(R.drawable.icon_sex_woman);
        }

        viewHolder.mStudentName.setText(makeUp.real_name);
        viewHolder.mClassName.setText(makeUp.excute_name);
        viewHolder.mCourseCnt.setText(makeUp.term_duration_real);
        viewHolder.mTimeStamp.setText(makeUp.term_begin_real_time);
    }

    private void onCellClicked(int position, View v) {
        // The listener receives the position alone, with null parent and view and an id of 0.
        mItemClickListener.onItemClick(null, null, position, 0);
    }

    /**
     * The views are bound once in the constructor, so each reused holder keeps its fields and bind
     * only updates their content.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        View mView;
        @Bind(R.id.cell_item_view)
        CardView mCellView;
        @Bind(R.id.iv_student_sex)
        ImageView mStudentSex;
        @Bind(R.id.tv_student_name)
        TextView mStudentName;
        @Bind(R.id.iv_class_type)
        ImageView mClassType;
        @Bind(R.id.tv_class_name)
        TextView mClassName;
        @Bind(R.id.tv_course_Cnt)
        TextView mCourseCnt;
        @Bind(R.id.tv_time_stamp)
        TextView mTimeStamp;


        public ItemViewHolder(View itemView, Context mContext) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mView = itemView;
        }
    }
}
