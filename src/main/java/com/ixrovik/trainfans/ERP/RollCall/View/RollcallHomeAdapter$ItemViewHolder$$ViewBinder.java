/*
 * Fills and clears the view fields of RollcallHomeAdapter.ItemViewHolder through ButterKnife. bind
 * looks up each view by id in the source, fails if that view is absent, and casts it to the
 * field's type; the quoted field description goes into that failure message. unbind sets all ten
 * fields back to null so the holder no longer holds the views.
 */
package com.ixrovik.trainfans.ERP.RollCall.View;

import butterknife.ButterKnife;

import com.ixrovik.trainfans.R;

public class RollcallHomeAdapter$ItemViewHolder$$ViewBinder<T extends RollcallHomeAdapter.ItemViewHolder>
        implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // Every lookup is required, so the row layout must contain each id listed here or binding
        // fails.
        target.mSignState
                = finder.castView(
                finder.findRequiredView(source, R.id.tv_signstate, "field 'mSignState'"),
                R.id.tv_signstate, "field 'mSignState'");

        target.mClassName
                = finder.castView(
                finder.findRequiredView(source, R.id.tv_class_name, "field 'mClassName'"),
                R.id.tv_class_name, "field 'mClassName'");

        target.mClassType
                = finder.castView(
                finder.findRequiredView(source, R.id.iv_class_type, "field 'mClassType'"),
                R.id.iv_class_type, "field 'mClassType'");

        target.mHasSignCnt
                = finder.castView(
                finder.findRequiredView(source, R.id.tv_attend_count, "field 'mHasSignCnt'"),
                R.id.tv_attend_count, "field 'mHasSignCnt'");

        target.mStudentCnt
                = finder.castView(
                finder.findRequiredView(source, R.id.tv_student_count, "field 'mStudentCnt'"),
                R.id.tv_student_count, "field 'mStudentCnt'");

        // Ids and field names cross here: tv_time_lable fills mTimeStamp and tv_time_stamp fills
        // mSignTime, so go by the id when editing the layout.
        target.mTimeStamp
                = finder.castView(
                finder.findRequiredView(source, R.id.tv_time_lable, "field 'mTimeStamp'"),
                R.id.tv_time_lable, "field 'mTimeStamp'");

        target.mClassCnt
                = finder.castView(
                finder.findRequiredView(source, R.id.tv_class_count, "field 'mClassCnt'"),
                R.id.tv_class_count, "field 'mClassCnt'");

        target.mRollcallLayout
                = finder.castView(
                finder.findRequiredView(source, R.id.rlv_rollcall, "field 'mRollcallLayout'"),
                R.id.rlv_rollcall, "field 'mRollcallLayout'");

        target.mSignTime
                = finder.castView(
                finder.findRequiredView(source, R.id.tv_time_stamp, "field 'mSignTime'"),
                R.id.tv_time_stamp, "field 'mSignTime'");

        target.mSignDetailLayout
                = finder.castView(
                finder.findRequiredView(source, R.id.rlv_detail, "field 'mSignDetailLayout'"),
                R.id.rlv_detail, "field 'mSignDetailLayout'");
    }

    @Override
    public void unbind(T target)
    {
        // Fields read after unbind are null, so the holder must be bound again before use.
        target.mSignState = null;
        target.mClassName = null;
        target.mClassType = null;
        target.mHasSignCnt = null;
        target.mStudentCnt = null;
        target.mTimeStamp = null;
        target.mClassCnt = null;
        target.mRollcallLayout = null;
        target.mSignTime = null;
        target.mSignDetailLayout = null;
    }
}
