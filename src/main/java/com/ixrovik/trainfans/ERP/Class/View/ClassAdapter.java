/*
 * Fills the rows of a swipe-menu list of classes, drawing each ClassInfo in the data list into an
 * ItemViewHolder whose views ButterKnife binds. getResourceId supplies the row layout, and
 * onCreateItemHolderViewHolder wraps each inflated row. onBindContentViewHolder then styles the
 * row by the class's charge type, by whether the signed-in user has the institution role, and by
 * the selectable flag set through setSelecteAble.
 */
package com.ixrovik.trainfans.ERP.Class.View;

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
import com.ixrovik.trainfans.ERP.Class.Model.ClassInfo;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;

import java.util.ArrayList;

public class ClassAdapter extends BaseSwipMenuAdapter<ClassInfo>
{
    /**
     * False by default, so rows show a plain arrow until the owner turns selection mode on. It is
     * read on each bind, so a change shows only after the rows are rebound.
     */
    private boolean selecteAble = false;

    public ClassAdapter(Context context, ArrayList<ClassInfo> items){
        super(context,items);
    }


    public void setSelecteAble(boolean selecteAble) {
        this.selecteAble = selecteAble;
    }

    @Override
    protected int getResourceId() {return R.layout.adapter_classlist_item;}

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View view) {
        return new ItemViewHolder(view,mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder)holder;

        if(mItemClickListener!=null)
        {
            // The listener gets a null parent and view, the bound position and id 0, so handlers
            // can rely only on the position.
            itemHolder.mCellView.setOnClickListener(v->mItemClickListener.onItemClick(null,null,position,0L));
        }

        ClassInfo info = mDatas.get(position);

        // Charge type "1" picks the class icon. Any other value, null included, picks the team
        // icon, because the constant is the receiver of equals.
        if("1".equals(info.excute_charge_type))
        {
            itemHolder.mClassType.setBackgroundResource(R.drawable.icon_class_type_class);
        }
        else{
            itemHolder.mClassType.setBackgroundResource(R.drawable.icon_class_type_team);
        }

        itemHolder.mClassName.setText(info.excute_name);
        itemHolder.mStudentCnt.setText(info.student_num);

        //机构视角
        if(UserInfoMangager.getIsInstitutionRole(mContext))
        {
            // The male icon is shown only for the exact value "male"; any other value shows the
            // female icon.
            itemHolder.mTeacherName.setText(info.getTeacherName());
            if("male".equals(info.getTeacherSex()))
            {
                itemHolder.mTeacherSex.setBackgroundResource(R.drawable.icon_man_teacher);
            }
            else
            {
                itemHolder.mTeacherSex.setBackgroundResource(R.drawable.icon_woman_teacher);
            }
        }
        else
        {
            // Non-institution users see the per-lesson reward, e.g. term_reward 80 gives
            // "¥80元/课节", with a money icon in place of the teacher icon. Only this branch writes
            // the remaining-lesson count.
            itemHolder.mTeacherName.setText("\u00a5"+info.term_reward+"元/课节");
            itemHolder.mTeacherSex.setBackgroundResource(R.drawable.icon_money_count);
            itemHolder.mRemainCnt.setText("剩余"+info.remain_term+"课节");
        }

        // The arrow view is reused. Selectable mode shows a selected or unselected icon from
        // info.selected; otherwise it shows a plain arrow.
        if(selecteAble)
        {
            if(info.selected)
            {
                itemHolder.mArrowImg.setImageResource(R.drawable.icon_selected);
            }
            else
            {
                itemHolder.mArrowImg.setImageResource(R.drawable.icon_no_selected);
            }
        }
        else
        {
            itemHolder.mArrowImg.setImageResource(R.drawable.icon_select_arrow);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder
    {
        @Bind(R.id.cell_item_view)
        CardView     mCellView;

        @Bind(R.id.iv_class_type)
        ImageView   mClassType;

        @Bind(R.id.tv_class_name)
        TextView    mClassName;

        @Bind(R.id.tv_student_count)
        TextView    mStudentCnt;

        @Bind(R.id.iv_teacher)
        ImageView   mTeacherSex;

        @Bind(R.id.tv_teacher_name)
        TextView    mTeacherName;

        @Bind(R.id.tv_remain_cnt)
        TextView    mRemainCnt;

        @Bind(R.id.select_layout)
        RelativeLayout   mSelectLayout;

        @Bind(R.id.iv_selected_icon)
        ImageView   mSelectIcon;

        @Bind(R.id.right_iv_arrow)
        ImageView   mArrowImg;

        View    mView;

        public ItemViewHolder(View itemView,Context context)
        {
            super(itemView);
            ButterKnife.bind(this,itemView);
            mView = itemView;
        }
    }

}
