/*
 * Lists the weekly class terms of a schedule being changed, one row per ClassTerm, showing its
 * weekday and its begin and end times. Taps on the weekday, begin time and delete areas are
 * passed, with the row position, to three callbacks that the owner registers through the setters.
 * The owner then edits the term list. A tap elsewhere on the row goes to the base adapter's item
 * click listener when one is set.
 */
package com.ixrovik.trainfans.ERP.Class.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseSwipMenuAdapter;
import com.ixrovik.trainfans.ERP.Class.Model.ClassTerm;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class ChangeClassPlanAdapter extends BaseSwipMenuAdapter<ClassTerm> {

    //星期回调
    public interface SelectedWeekDayCallback {
        /**
         * Receives the adapter position of the row whose weekday area was tapped.
         */
        public void selelectedAt(int position);
    }

    //开始时间回调
    public interface SelectedHourCallback {
        /**
         * Receives the position of the row whose begin time area was tapped.
         */
        public void selelectedAt(int position);
    }

    // 删除上课时间回调

    public interface DeleteCallback {
        void deleteTermAt(int position);
    }

    /**
     * The three callbacks are called without a null check. Each one must be set before its area
     * can be tapped, or the tap throws NullPointerException.
     */
    private SelectedWeekDayCallback mSelectedWeekDayCallback;
    private SelectedHourCallback mSelectedHourCallback;
    private DeleteCallback mDeleteCallback;

    public ChangeClassPlanAdapter(Context context, ArrayList<ClassTerm> datas) {
        super(context, datas);
    }

    @Override
    protected int getResourceId() {
        return R.layout.adapter_change_classtime;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View itemView) {
        return new ItemViewHolder(itemView, mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ItemViewHolder itemHolder = (ItemViewHolder) holder;

        if (mItemClickListener != null) {
            // Like the area listeners below, this lambda keeps the position from bind time. The
            // owner must redraw the list after adding or removing terms so that the stored
            // positions match the data again.
            itemHolder.mCellView.setOnClickListener(view -> mItemClickListener.onItemClick(null, null, position, 0));
        }

        ClassTerm term = mDatas.get(position);
        itemHolder.mWeekDay.setText(term.week_day_desc);
        itemHolder.mBeginTime.setText(term.term_begin_time);
        // The end time is only displayed. No row area gives a tap target for changing it.
        itemHolder.mEndTime.setText(term.term_end_time);

        itemHolder.mWeekLayout.setOnClickListener(view -> mSelectedWeekDayCallback.selelectedAt(position));

        itemHolder.mBeginTimeLayout.setOnClickListener(view -> mSelectedHourCallback.selelectedAt(position));

        // The adapter does not remove the term itself. Removing it and redrawing the list are left
        // to DeleteCallback.
        itemHolder.mDeleteImg.setOnClickListener(view -> mDeleteCallback.deleteTermAt(position));
    }

    public void setSelectedWeekDayCallback(SelectedWeekDayCallback callback) {
        this.mSelectedWeekDayCallback = callback;
    }

    public void setSelectedHourCallback(SelectedHourCallback callback) {
        this.mSelectedHourCallback = callback;
    }

    public void setDeleteCallback(DeleteCallback callback) {
        this.mDeleteCallback = callback;
    }

    // MARK: 自定义ViewHolder

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.cell_view) RelativeLayout mCellView;
        @Bind(R.id.rlv_week_layout) RelativeLayout mWeekLayout;
        @Bind(R.id.tv_weekday) TextView mWeekDay;
        @Bind(R.id.rlv_begin_time) RelativeLayout mBeginTimeLayout;
        @Bind(R.id.tv_begin_time) TextView mBeginTime;
        @Bind(R.id.tv_end_time) TextView mEndTime;
        @Bind(R.id.iv_delete) ImageView mDeleteImg;

        View mView;

        public ItemViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mView = itemView;
        }
    }
}
