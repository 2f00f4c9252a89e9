/*
 * Lists a teacher's classes in a plain BaseAdapter, with no swipe menu. Each bound row reads the
 * TeacherClass at its position and shows the class-type and charge-type icons, the class and
 * subject names, the student count and the lesson progress.
 */
package com.ixrovik.trainfans.ERP.Teacher.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseAdapter;
import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherClass;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class TeacherClassAdapter extends BaseAdapter<TeacherClass> {

  public TeacherClassAdapter(Context con, ArrayList<TeacherClass> datas) {
    super(con, datas);
  }

  @Override
  protected int getResourceId() {
    return R.layout.adapter_teacher_class_item;
  }

  @Override
  protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View itemSelfView) {
    return new ItemViewHolder(itemSelfView, mContext);
  }

  @Override
  protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
    ItemViewHolder _holder = (ItemViewHolder) holder;

    // A click reports only the position, with null parent and view and an id of 0.
    if (null != mItemClickListener) {
      _holder.mView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mItemClickListener.onItemClick(null, null, position, 0);
        }
      });
    }

    TeacherClass teacherClass = mDatas.get(position);

    // Only "1" picks the one-to-one icon; anything else, null included, shows one-to-many.
    if ("1".equals(teacherClass.lession_class)) {
      _holder.mClassType.setBackgroundResource(R.drawable.icon_class_type_oneone);
    } else {
      _holder.mClassType.setBackgroundResource(R.drawable.icon_class_type_onemore);
    }

    // excute_charge_type "1" shows the per-lesson badge; any other value shows the team badge.
    if ("1".equals(teacherClass.excute_charge_type)) {
      _holder.mChargeType.setBackgroundResource(R.drawable.icon_class_type_class);
    } else {
      _holder.mChargeType.setBackgroundResource(R.drawable.icon_class_type_team);
    }

    _holder.mClassName.setText(teacherClass.excute_name);
    _holder.mCourseName.setText(teacherClass.subject_name);
    _holder.mStudentCntName.setText(teacherClass.student_num);
    // Progress reads as passed over total: pass_term "3" and total_term "12" give "3/12课节", and a
    // null field prints as "null".
    _holder.mCourseCntName.setText(teacherClass.pass_term + "/" + teacherClass.total_term + "课节");
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    View mView;

    @Bind(R.id.iv_class_type)         ImageView mClassType;
    @Bind(R.id.tv_class_name)         TextView mClassName;
    @Bind(R.id.iv_course_type1)       ImageView mChargeType;
    @Bind(R.id.tv_course_name)        TextView mCourseName;
    @Bind(R.id.tv_student_Cnt)        TextView mStudentCntName;
    @Bind(R.id.tv_course_Cnt)        TextView mCourseCntName;

    public ItemViewHolder(View view, Context con) {
      super(view);
      ButterKnife.bind(this, view);
      mView = view;
    }
  }
}
