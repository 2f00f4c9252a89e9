/*
 * Holds one class row under a student. The constructor finds its three views by id once, and
 * setData fills them from a StudentClass.
 */
package com.ixrovik.trainfans.ERP.StudentList.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrovik.trainfans.ERP.StudentList.Model.StudentClass;
import com.ixrovik.trainfans.R;

public class StudentClassContentHolder extends RecyclerView.ViewHolder {

  TextView mlessionName ;
  TextView mRemainClassCnt ;
  ImageView mChargeTypeImage ;

  public StudentClassContentHolder(View itemView) {
    super(itemView);
    initView();
  }

  private void  initView(){
    mlessionName  = (TextView)itemView.findViewById(R.id.tv_class_name);
    // This field reads the view with id tv_teacher_name, and setData writes the remaining-lessons
    // text into it.
    mRemainClassCnt = (TextView)itemView.findViewById(R.id.tv_teacher_name);
    mChargeTypeImage = (ImageView)itemView.findViewById(R.id.iv_class_icon);
  }

  public void setData(StudentClass studentClass){
    mlessionName.setText(studentClass.excute_name);
    // Puts remain_term between fixed text. A null remain_term appears as "null".
    mRemainClassCnt.setText("剩余"+studentClass.remain_term+"课时");
    // excute_select_flag "1" picks the class icon. Anything else, including null, picks the team
    // icon.
    if("1".equals(studentClass.excute_select_flag)){
      mChargeTypeImage.setBackgroundResource(R.drawable.icon_class_type_class);
    }else{
      mChargeTypeImage.setBackgroundResource(R.drawable.icon_class_type_team);
    }
  }

}
