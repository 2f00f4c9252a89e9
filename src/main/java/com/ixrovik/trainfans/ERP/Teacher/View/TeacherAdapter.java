/*
 * Shows teachers as swipe-menu rows with name, sex icon, main subject and a tappable mobile
 * number. onBindContentViewHolder reads the Teacher at the position and fills these views. It
 * wires the number to a call prompt and the whole row to the item click listener.
 * isFromLessonTeacherList is the adapter's one piece of state and only decides whether the arrow
 * shows.
 */
package com.ixrovik.trainfans.ERP.Teacher.View;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.ui.supertoast.SuperToast;
import com.ixrovik.trainfans.Base.BaseSwipMenuAdapter;
import com.ixrovik.trainfans.ERP.Teacher.Model.Teacher;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.popupwindow.PXFAlterView;

import java.util.ArrayList;

public class TeacherAdapter extends BaseSwipMenuAdapter<Teacher> {

  /**
   * When true, the row arrow is hidden; change it through setFromLessonTeacherList.
   */
  boolean isFromLessonTeacherList = false;

  public TeacherAdapter(Context con, ArrayList<Teacher> datas) {
    super(con, datas);
  }

  @Override
  protected int getResourceId() {
    return R.layout.adapter_course_teacher_item;
  }

  @Override
  protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View itemSelfView) {
    return new ItemViewHolder(itemSelfView, mContext);
  }

  @Override
  protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
    ItemViewHolder _holder = (ItemViewHolder) holder;

    final Teacher teacher = mDatas.get(position);


    _holder.mTeacherName.setText(teacher.real_name);
    // isBoy is true only for sex "male", so any other value, null included, shows the woman icon.
    if (teacher.isBoy()) {
      _holder.mTeacherSex.setBackgroundResource(R.drawable.icon_man_teacher);
    } else {
      _holder.mTeacherSex.setBackgroundResource(R.drawable.icon_woman_teacher);
    }

    _holder.mTeacherMainSubject.setText(teacher.skill_subject_desc);
    _holder.mTeacherMobile.setText(teacher.mobile);
    // Tapping the number opens a PXFAlterView with the prompt "make a call?" and the number. The
    // call is attempted only in the lambda passed to it, not on the first tap.
    _holder.mTeacherMobile.setOnClickListener(view -> new PXFAlterView(mContext, "拨打电话？", teacher.mobile,
        view1 -> {
          try {
            // ACTION_CALL dials at once rather than opening the dialer. startActivity runs only
            // when CALL_PHONE is granted; without it, or on an exception, the toast asks for it.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + teacher.mobile));

            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
            {
              mContext.startActivity(intent);
            } else {
              SuperToast.show("请开启电话权限", mContext);
            }
          } catch (Exception e) {
            SuperToast.show("请开启电话权限", mContext);
          }
        }).show());

    // Set in both branches so a recycled holder does not keep its previous row's arrow state.
    if (isFromLessonTeacherList) {
      _holder.mArrow.setVisibility(View.GONE);
    } else {
      _holder.mArrow.setVisibility(View.VISIBLE);
    }

    // A click reports only the position; the parent and view arguments are null and the id is 0.
    if (mItemClickListener != null) {
      _holder.mView.setOnClickListener(view -> mItemClickListener.onItemClick(null, null, position, 0));
    }
  }

  /**
   * notifyDataSetChanged rebinds the rows, so the new arrow state also reaches rows already on
   * screen.
   */
  public void setFromLessonTeacherList(boolean fromLessonTeacherList) {
    isFromLessonTeacherList = fromLessonTeacherList;
    notifyDataSetChanged();
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    View mView;

    @Bind(R.id.iv_teacher_sex)      ImageView mTeacherSex;
    @Bind(R.id.tv_teacher_name)     TextView mTeacherName;
    @Bind(R.id.iv_teacher_mainclass)     TextView mTeacherMainSubject;
    @Bind(R.id.tv_teacher_mobile)     TextView mTeacherMobile;
    @Bind(R.id.right_iv_arrow)           ImageView mArrow;

    public ItemViewHolder(View view, Context con) {
      super(view);
      ButterKnife.bind(this, view);
      mView = view;
    }
  }
}
