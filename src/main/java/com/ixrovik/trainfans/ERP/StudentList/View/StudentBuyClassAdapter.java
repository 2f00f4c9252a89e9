/*
 * Lists a student's class purchase records in a RecyclerView built on BaseAdapter. The base class
 * supplies mContext, mDatas and mItemClickListener and inflates the layout this class names. Each
 * bind takes the record at the position and shows its subject name, a class-type icon, the price
 * after the money_lable string and apply_time. The receipt number line is always a fixed text.
 */
package com.ixrovik.trainfans.ERP.StudentList.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseAdapter;
import com.ixrovik.trainfans.ERP.StudentList.Model.StudentBuyClassRecord;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class StudentBuyClassAdapter  extends BaseAdapter<StudentBuyClassRecord> {

  public StudentBuyClassAdapter(Context mContext, ArrayList<StudentBuyClassRecord> dataList) {
    super(mContext, dataList);
  }

  @Override
  protected int getResourceId() {
    return R.layout.adapter_student_buyclass_item;
  }

  @Override
  protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View itemView) {
    return new ItemViewHolder(itemView , mContext);
  }

  @Override
  protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
    ItemViewHolder viewHolder = (ItemViewHolder) holder;
    // The listener goes on the whole row and is set only when an item listener exists, since
    // onCellClick does not check for null.
    if(mItemClickListener != null){
      viewHolder.mView.setOnClickListener(v -> onCellClick(position,v));
    }

    StudentBuyClassRecord record = mDatas.get(position);

    viewHolder.mClassName.setText(record.subject_name);

    // lession_class "1" picks the oneone icon. Any other value, including null, picks the onemore
    // icon.
    if("1".equals(record.lession_class)){
      viewHolder.mClassType.setBackgroundResource(R.drawable.icon_class_type_oneone);
    }else{
      viewHolder.mClassType.setBackgroundResource(R.drawable.icon_class_type_onemore);
    }

    // Fixed text, not read from the record.
    viewHolder.receiveMoneyNo.setText("收据编号:暂无");
    // Prefixes total_price_real with the money_lable string resource.
    viewHolder.moneyCnt.setText(mContext.getString(R.string.money_lable) + record.total_price_real);
    viewHolder.timeStamp.setText(record.apply_time);

  }

  /**
   * Reports only the position. The other arguments are null and 0L.
   */
  void onCellClick(int position , View clickView){
    mItemClickListener.onItemClick(null,null,position,0L);
  }

  /**
   * mView is the row root that receives the click listener.
   */
  public static class ItemViewHolder extends RecyclerView.ViewHolder{
    View mView;
    @Bind(R.id.iv_class_type) ImageView mClassType;
    @Bind(R.id.tv_class_name) TextView mClassName;
    @Bind(R.id.iv_class_paytype) ImageView mClassChargeType;
    @Bind(R.id.tv_receive_money_no) TextView receiveMoneyNo;
    @Bind(R.id.tv_timestamp) TextView timeStamp;
    @Bind(R.id.tv_moneyCnt) TextView moneyCnt;

    public ItemViewHolder(View itemView , Context mContext) {
      super(itemView);
      ButterKnife.bind(this,itemView);
      mView = itemView;
    }
  }

}
