/*
 * Fills the class-selection list rows from MessageClass entries, inside a swipe-menu base adapter
 * that supplies the row layout hook, the data list and the item click listener. Each bind sets the
 * type icon, name, applicant count, teacher name and sex icon. It then shows or hides the
 * selection area and the right arrow from two flags. A click on the selection area always calls
 * the callback stored by setSelectLayout, so that callback must be set before such a click.
 */
package com.ixrovik.trainfans.ERP.GroupSendMsg.View;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseSwipMenuAdapter;
import com.ixrovik.trainfans.ERP.GroupSendMsg.Model.MessageClass;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

/**
 * MessageClassAdapter
 * <p>
 * 选择班级适配器
 */
public class MessageClassAdapter extends BaseSwipMenuAdapter<MessageClass> {

    /**
     * When true, every row shows its selection area; the flag is read again on each bind.
     */
    boolean isSelectLayout;//是否卡片可以选中，以及显示隐藏可点击区域
    boolean showArrow = true; //设置是否显示箭头

    private selectedLayoutClickCallback mSelectedLayoutClickCallback;

    /**
     * Stores both values without refreshing the rows, so rows already on screen keep their old
     * visibility until they are bound again.
     */
    public void setSelectLayout(boolean isSelectLayout, selectedLayoutClickCallback cb) {
        this.isSelectLayout = isSelectLayout;
        mSelectedLayoutClickCallback = cb;
    }

    public MessageClassAdapter(Context context, ArrayList<MessageClass> users) {
        super(context, users);
    }

    /**
     * Unlike setSelectLayout, this refreshes every row at once.
     */
    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        notifyDataSetChanged();
    }

    @Override
    protected int getResourceId() {
        return R.layout.adapter_classlist_item;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View view) {
        return new ItemViewHolder(view, mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder mHolder = (ItemViewHolder) holder;

        if (mItemClickListener != null) {
            // The listener gets the position captured at bind time and null for the view
            // arguments.
            mHolder.mCellView.setOnClickListener(v -> mItemClickListener.onItemClick(null, null, position, 0));
        }

        MessageClass messageClass = mDatas.get(position);

        // Only the exact string "1" picks the class icon; any other value, null included, shows
        // the team icon.
        if ("1".equals(messageClass.excute_charge_type)) {
            // 班级
            mHolder.mClassType.setBackgroundResource(R.drawable.icon_class_type_class);
        } else {
            // 小组
            mHolder.mClassType.setBackgroundResource(R.drawable.icon_class_type_team);
        }

        mHolder.mClassName.setText(messageClass.excute_name);
        mHolder.mStudentCnt.setText(messageClass.apply_num);
        mHolder.mTeacherName.setText(messageClass.getTeacherName());

        // Only the exact string "male" picks the man icon; a class with no teachers also gets it,
        // because getTeacherSex falls back to "male", while a null sex gets the woman icon.
        if ("male".equals(messageClass.getTeacherSex())) {
            // 男老师
            mHolder.mTeacherSex.setBackgroundResource(R.drawable.icon_man_teacher);
        } else {
            mHolder.mTeacherSex.setBackgroundResource(R.drawable.icon_woman_teacher);
        }

        //整个layout设为可选中
        if (isSelectLayout) {
            mHolder.mSelectLayout.setVisibility(View.VISIBLE);
        } else {
            mHolder.mSelectLayout.setVisibility(View.GONE);
        }

        //卡片是否被选中
        if (messageClass.selected) {
            mHolder.mSelectIcon.setBackgroundResource(R.drawable.icon_selected);
        } else {
            mHolder.mSelectIcon.setBackgroundResource(R.drawable.icon_no_selected);
        }

        //设置是否显示右边箭头
        if(showArrow) {
            mHolder.mArrowImg.setVisibility(View.VISIBLE);
        } else {
            mHolder.mArrowImg.setVisibility(View.GONE);
        }

        // Set on every bind, even when the area is hidden, and forwards the position bound here.
        mHolder.mSelectLayout.setOnClickListener(v -> mSelectedLayoutClickCallback.onClickAt(position));
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.cell_item_view)
        CardView mCellView;
        @Bind(R.id.iv_class_type)
        ImageView mClassType;
        @Bind(R.id.tv_class_name)
        TextView mClassName;
        @Bind(R.id.tv_student_count)
        TextView mStudentCnt;

        @Bind(R.id.iv_teacher)
        ImageView mTeacherSex;
        @Bind(R.id.tv_teacher_name)
        TextView mTeacherName;

        @Bind(R.id.select_layout)
        RelativeLayout mSelectLayout;//layout可选中
        @Bind(R.id.iv_selected_icon)
        ImageView mSelectIcon;//layout被选中时标记

        @Bind(R.id.right_iv_arrow)
        ImageView mArrowImg;

        View mView;

        public ItemViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mView = itemView;
        }
    }

    /**
     * Notified with the adapter position of the row whose selection area was tapped.
     */
    public interface selectedLayoutClickCallback {
        void onClickAt(int position);
    }
}
