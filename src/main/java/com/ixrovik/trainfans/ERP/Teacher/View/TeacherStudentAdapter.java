/*
 * Shows a teacher's students as a swipe-menu list, binding name, mobile and a sex icon from each
 * TeacherStudent in the base adapter's mDatas. Tapping a row's card reports its position to
 * mItemClickListener. Tapping the mobile opens a PXFAlterView prompt whose callback places a call
 * to that number once the phone permission has been granted.
 */
package com.ixrovik.trainfans.ERP.Teacher.View;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.ui.supertoast.SuperToast;
import com.ixrovik.trainfans.Base.BaseSwipMenuAdapter;
import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherStudent;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.popupwindow.PXFAlterView;

import java.util.ArrayList;

public class TeacherStudentAdapter extends BaseSwipMenuAdapter<TeacherStudent>{

    public TeacherStudentAdapter(Context context, ArrayList<TeacherStudent> datas) {
        super(context, datas);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        View mView;
        @Bind(R.id.cell_item_view)
        CardView mCellView;
        @Bind(R.id.iv_student_sex)
        ImageView mSexImg;
        @Bind(R.id.tv_student_name)
        TextView mStudentName;
        @Bind(R.id.tv_student_mobile)
        TextView mStudentMobile;
        @Bind(R.id.right_iv_arrow)
        ImageView mArrowImg;

        public ItemViewHolder(View itemView, final Context context) {
            super(itemView);
            // Fills the @Bind fields from itemView, so every listed id must exist in
            // adapter_studentlist_item.
            ButterKnife.bind(this, itemView);
            mView = itemView;
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.adapter_studentlist_item;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View itemView) {
        return new ItemViewHolder(itemView, mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder)holder;

        // The listener gets only the position; its view and id arguments are null and 0, so a
        // listener cannot rely on them.
        if (mItemClickListener != null) {
            viewHolder.mCellView.setOnClickListener((view) -> {
                // position is captured when the row is bound, not read again when the click
                // happens.
                mItemClickListener.onItemClick(null, null, position, 0);
            });
        }

        TeacherStudent student = mDatas.get(position);

        viewHolder.mStudentName.setText(student.real_name);
        // The arrow is hidden on every row of this list.
        viewHolder.mArrowImg.setVisibility(View.GONE);
        if (student.isBoy()) {
            viewHolder.mSexImg.setBackgroundResource(R.drawable.icon_sex_man);
        } else {
            viewHolder.mSexImg.setBackgroundResource(R.drawable.icon_sex_woman);
        }
        viewHolder.mStudentMobile.setText(student.mobile);
        viewHolder.mStudentMobile.setOnClickListener((view) -> {

            // PXFAlterView receives the prompt text, the student's number and a callback that
            // dials it.
            new PXFAlterView(mContext, "拨打电话？", student.mobile, view1 -> {
                try {
                // ACTION_CALL starts the call directly instead of opening the dialer, which is why
                // the CALL_PHONE grant is checked before startActivity.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ student.mobile));
                // Without the grant, or when building or starting the call throws, the toast asks
                // for the phone permission.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        SuperToast.show("请开启电话权限", mContext);
                        return;
                    }
                    mContext.startActivity(intent);
                } catch (Exception ex) {
                    SuperToast.show("请开启电话权限", mContext);
                }
            }).show();

        });
    }
}
