/*
 * Holds the header row of one class. The constructor finds its views once, and setData shows the
 * class type, subject name and, if present, the teacher. The teacher name and sex both come from
 * StudentClass's getters over lession_list, so the header reflects whatever lessons that list
 * holds at bind time.
 */
package com.ixrovik.trainfans.ERP.StudentList.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetix.utils.TextUtil;
import com.ixrovik.trainfans.ERP.StudentList.Model.StudentClass;
import com.ixrovik.trainfans.R;

public class StudentClassHeaderHolder extends RecyclerView.ViewHolder {

  ImageView mClassTypeImage ;
  TextView mClassName ;
  ImageView mChargeTypeImage ;
  ImageView mTeacherSexImg;
  TextView mTeacherName ;
  Context mContext;

  /**
   * The context is stored before initView runs.
   */
  public StudentClassHeaderHolder(View itemView , Context context) {
    super(itemView);
    mContext = context;
    initView();
  }

  private void  initView(){
    mClassTypeImage = (ImageView)itemView.findViewById(R.id.iv_class_type);
    mClassName = (TextView)itemView.findViewById(R.id.tv_class_name);
    mChargeTypeImage = (ImageView)itemView.findViewById(R.id.iv_class_paytype);
    mTeacherSexImg = (ImageView)itemView.findViewById(R.id.iv_student_headericon);
    mTeacherName = (TextView)itemView.findViewById(R.id.tv_teacher_name);
  }

  public void setData(StudentClass studentClass){

    //class type
    if("1".equals(studentClass.lession_class)){
      mClassTypeImage.setBackgroundResource(R.drawable.icon_class_type_oneone);
    }else{
      mClassTypeImage.setBackgroundResource(R.drawable.icon_class_type_onemore);
    }

    //class name
    mClassName.setText(studentClass.subject_name);

    //teacher
    if(TextUtil.isEmpty(studentClass.getTeacherName())){
      mTeacherName.setVisibility(View.GONE);
      mTeacherSexImg.setVisibility(View.GONE);
    }else{
      mTeacherName.setVisibility(View.VISIBLE);
      mTeacherSexImg.setVisibility(View.VISIBLE);
      mTeacherName.setText(studentClass.getTeacherName());

      // getTeacherSex reads the first lesson's sex. A value other than exact "male" shows the
      // woman-teacher icon.
      if("male".equals(studentClass.getTeacherSex())){
        mTeacherSexImg.setBackgroundResource(R.drawable.icon_man_teacher);
      }else{
        mTeacherSexImg.setBackgroundResource(R.drawable.icon_woman_teacher);
      }
    }


  }

}
