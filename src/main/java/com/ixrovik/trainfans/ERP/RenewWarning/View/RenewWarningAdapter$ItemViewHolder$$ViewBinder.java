/*
 * Binds the six view fields of RenewWarningAdapter's row holder to the views of one item layout,
 * and clears them again on unbind. Every lookup uses findRequiredView, so a row layout lacking any
 * of these ids fails when the holder is built; castView then casts each view to its field's type.
 */
package com.ixrovik.trainfans.ERP.RenewWarning.View;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class RenewWarningAdapter$ItemViewHolder$$ViewBinder<T extends RenewWarningAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The sex icon field keeps its spelling mStuendSex; the quoted strings here appear only in
        // error messages that name the field.
        view = finder.findRequiredView(source, R.id.iv_student_sex, "field 'mStuendSex'");
        target.mStuendSex = finder.castView(view, R.id.iv_student_sex, "field 'mStuendSex'");
        view = finder.findRequiredView(source, R.id.tv_student_name, "field 'mStudentName'");
        target.mStudentName = finder.castView(view, R.id.tv_student_name, "field 'mStudentName'");
        view = finder.findRequiredView(source, R.id.tv_student_mobile, "field 'mStudentMobile'");
        target.mStudentMobile = finder.castView(view, R.id.tv_student_mobile, "field 'mStudentMobile'");
        view = finder.findRequiredView(source, R.id.tv_class_info, "field 'mClassName'");
        target.mClassName = finder.castView(view, R.id.tv_class_info, "field 'mClassName'");
        view = finder.findRequiredView(source, R.id.tv_class_info_remain, "field 'mReaminCnt'");
        target.mReaminCnt = finder.castView(view, R.id.tv_class_info_remain, "field 'mReaminCnt'");
        view = finder.findRequiredView(source, R.id.cell_item_view, "field 'mCellView'");
        target.mCellView = finder.castView(view, R.id.cell_item_view, "field 'mCellView'");
    }

    @Override public void unbind(T target) {
        // Unbinding only nulls the holder's references; the views themselves stay in the row.
        target.mStuendSex = null;
        target.mStudentName = null;
        target.mStudentMobile = null;
        target.mClassName = null;
        target.mReaminCnt = null;
        target.mCellView = null;
    }
}
