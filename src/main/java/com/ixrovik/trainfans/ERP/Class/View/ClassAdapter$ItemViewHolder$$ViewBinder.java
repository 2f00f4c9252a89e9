/*
 * Looks up each of the ten views in a class list row by id and stores it, cast to the field's
 * declared type, in the matching field of a ClassAdapter.ItemViewHolder, then clears those fields
 * on unbind. The holder's constructor calls ButterKnife.bind, which runs bind, so the fields are
 * filled before any adapter code reads them.
 */
package com.ixrovik.trainfans.ERP.Class.View;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

/**
 * Typed on ItemViewHolder or any subtype, because bind only writes the fields that ItemViewHolder
 * declares.
 */
public class ClassAdapter$ItemViewHolder$$ViewBinder<T extends ClassAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if the layout lacks an id. castView
   * then converts the view to the field's type, so a layout view of the wrong class also fails
   * here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cell_item_view, "field 'mCellView'");
    target.mCellView = finder.castView(view, R.id.cell_item_view, "field 'mCellView'");
    view = finder.findRequiredView(source, R.id.iv_class_type, "field 'mClassType'");
    target.mClassType = finder.castView(view, R.id.iv_class_type, "field 'mClassType'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mClassName'");
    target.mClassName = finder.castView(view, R.id.tv_class_name, "field 'mClassName'");
    view = finder.findRequiredView(source, R.id.tv_student_count, "field 'mStudentCnt'");
    target.mStudentCnt = finder.castView(view, R.id.tv_student_count, "field 'mStudentCnt'");
    view = finder.findRequiredView(source, R.id.iv_teacher, "field 'mTeacherSex'");
    target.mTeacherSex = finder.castView(view, R.id.iv_teacher, "field 'mTeacherSex'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'mTeacherName'");
    target.mTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'mTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_remain_cnt, "field 'mRemainCnt'");
    target.mRemainCnt = finder.castView(view, R.id.tv_remain_cnt, "field 'mRemainCnt'");
    view = finder.findRequiredView(source, R.id.select_layout, "field 'mSelectLayout'");
    target.mSelectLayout = finder.castView(view, R.id.select_layout, "field 'mSelectLayout'");
    view = finder.findRequiredView(source, R.id.iv_selected_icon, "field 'mSelectIcon'");
    target.mSelectIcon = finder.castView(view, R.id.iv_selected_icon, "field 'mSelectIcon'");
    view = finder.findRequiredView(source, R.id.right_iv_arrow, "field 'mArrowImg'");
    target.mArrowImg = finder.castView(view, R.id.right_iv_arrow, "field 'mArrowImg'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the holder drops its view references.
   * Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mCellView = null;
    target.mClassType = null;
    target.mClassName = null;
    target.mStudentCnt = null;
    target.mTeacherSex = null;
    target.mTeacherName = null;
    target.mRemainCnt = null;
    target.mSelectLayout = null;
    target.mSelectIcon = null;
    target.mArrowImg = null;
  }
}
