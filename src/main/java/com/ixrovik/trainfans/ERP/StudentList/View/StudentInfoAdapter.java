/*
 * Shows a student's basic details as title/value rows. mDatas holds the row titles, and mStudent
 * supplies each row's value by position. Each bind also sets the divider margin so that only the
 * last row's divider runs full width.
 */
package com.ixrovik.trainfans.ERP.StudentList.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.utils.AppUtil;
import com.ixrovik.trainfans.Base.BaseSwipMenuAdapter;
import com.ixrovik.trainfans.ERP.StudentList.Model.Student;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class StudentInfoAdapter  extends BaseSwipMenuAdapter<String> {

  /**
   * Set in the constructor and read on every bind, so it must not be null.
   */
  Student mStudent ;

  public StudentInfoAdapter(Context mContext, ArrayList<String> dataList , Student student) {
    super(mContext, dataList);
    mStudent = student;
  }

  @Override
  protected int getResourceId() {
    return R.layout.viewholder_baseinfo_layout;
  }

  @Override
  protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View itemView) {
    return new ItemViewHolder(itemView , mContext);
  }

  @Override
  protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
    ItemViewHolder viewHolder = (ItemViewHolder) holder;

    viewHolder.mTitle.setText(mDatas.get(position));

    // Row order is fixed: 0 is real_name, 1 is mobile, 2 is sex. Other positions get a title but
    // this switch sets no content.
    switch (position){
      case 0:
        viewHolder.mContent.setText(mStudent.real_name);
        break;
      case 1 :
        viewHolder.mContent.setText(mStudent.mobile);
        break;
      case 2:
        // Only exact "male" shows the male text. Anything else shows the female text.
        if(mStudent.isBoy()) {
          viewHolder.mContent.setText("男");
        }else{
          viewHolder.mContent.setText("女");
        }
        break;
    }

    // With three titles, positions 0 and 1 get the indented divider and position 2 gets the
    // full-width one.
    boolean isLastPosition = (position == mDatas.size()-1) ;
    // The cast requires mLine's parent to be a RelativeLayout. The params are set back on the view
    // below so the new margin takes effect.
    RelativeLayout.LayoutParams  layoutParams = (RelativeLayout.LayoutParams) viewHolder.mLine.getLayoutParams();
    // The last row's divider has no margin; every other divider gets a left margin from
    // AppUtil.dip2px(mContext, 12.0F).
    if(isLastPosition){
      layoutParams.setMargins(0,0,0,0);
    }else{
      layoutParams.setMargins(AppUtil.dip2px(mContext,12.0F),0,0,0);
    }
    viewHolder.mLine.setLayoutParams(layoutParams);
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder{
    View mView;
    @Bind(R.id.tv_cell_title) TextView mTitle;
    @Bind(R.id.tv_right_content) TextView mContent ;
    @Bind(R.id.line) View mLine ;
    public ItemViewHolder(View itemView , Context mContext) {
      super(itemView);
      ButterKnife.bind(this,itemView);
      mView = itemView;
    }
  }

}
