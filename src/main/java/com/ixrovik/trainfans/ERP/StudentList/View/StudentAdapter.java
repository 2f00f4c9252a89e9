/*
 * Lists students in a swipe-menu RecyclerView, with each row showing name, a sex icon and the
 * mobile number. The base class supplies mContext, mDatas and mItemClickListener. This subclass
 * gives it the row layout, creates the holder and fills it per position. Tapping the card passes
 * the position to the item listener. Tapping the number opens a confirmation dialog whose button
 * leads to callStudent.
 */
package com.ixrovik.trainfans.ERP.StudentList.View;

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
import com.ixrovik.trainfans.ERP.StudentList.Model.Student;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.popupwindow.PXFAlterView;

import java.util.ArrayList;

public class StudentAdapter extends BaseSwipMenuAdapter<Student> {

  public StudentAdapter(Context mContext, ArrayList<Student> dataList) {
    super(mContext, dataList);
  }

  @Override
  protected int getResourceId() {
    return R.layout.adapter_studentlist_item;
  }

  @Override
  protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View itemView) {
    return new ItemViewHolder(itemView,mContext);
  }

  @Override
  protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
    ItemViewHolder viewHolder = (ItemViewHolder) holder;
    // The card listener is set only when an item listener exists, because onCellClick calls it
    // without a null check.
    if(mItemClickListener != null){
      viewHolder.mCellView.setOnClickListener(v -> onCellClick(position,v));
    }

    Student student = mDatas.get(position);
    viewHolder.mStudentName.setText(student.real_name);

    // Any sex other than exact "male", including null, shows the woman icon.
    if(student.isBoy()){
      viewHolder.mSexImg.setBackgroundResource(R.drawable.icon_sex_man);
    }else{
      viewHolder.mSexImg.setBackgroundResource(R.drawable.icon_sex_woman);
    }

    viewHolder.mStudentMobile.setText(student.mobile);
    // Set on every bind so the dialog uses the student now bound to this row.
    viewHolder.mStudentMobile.setOnClickListener(v -> showCallDialog(student,v));

  }

  /**
   * Passes only the position. The adapter view and view arguments are null and the id is 0L.
   */
  void onCellClick(int position , View clickView){
    mItemClickListener.onItemClick(null,null,position,0L);
  }

  /**
   * The mobile number is the dialog's message, and its button callback goes to callStudent with
   * the same student.
   */
  void showCallDialog(Student student , View clickView){
    new PXFAlterView(mContext, "拨打电话？", student.mobile, v -> callStudent(student,v)).show();
  }

  /**
   * The tel: URI is built from the raw mobile string as stored on the student.
   */
  void callStudent(Student student , View clickView){
    try {
      Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + student.mobile));
      // The call starts only when CALL_PHONE is already granted; without it, or on any exception
      // thrown in this block, a toast asks for the permission.
      if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
        mContext.startActivity(callIntent);
      } else {
        SuperToast.show("请开启电话权限",mContext);
      }
    }catch (Exception e){
      SuperToast.show("请开启电话权限",mContext);
    }

  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder{
    View mView;
    @Bind(R.id.cell_item_view) CardView mCellView ;
    @Bind(R.id.iv_student_sex) ImageView mSexImg;
    @Bind(R.id.tv_student_name) TextView mStudentName;
    @Bind(R.id.tv_student_mobile) TextView mStudentMobile;

    @Bind(R.id.right_iv_arrow) ImageView arrow;

    public ItemViewHolder(View itemView , Context mContext) {
      super(itemView);
      ButterKnife.bind(this,itemView);
      mView = itemView;
    }
  }


}
