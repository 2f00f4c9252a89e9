/*
 * Shows a class's course sessions as a numbered RecyclerView list by overriding three hooks of
 * BaseAdapter and reading its mContext, mDatas and mItemClickListener. For each row,
 * onBindContentViewHolder sets the divider inset, a 1-based index, a date line, the signed/total
 * count and the session time. It then uses sign_nstatus to choose between a status label with an
 * arrow and a roll-call button. The button calls startRollCall, which opens DoRollCallAct with the
 * course id, and tapping the row's cell reports its position to mItemClickListener.
 */
package com.ixrovik.trainfans.ERP.Class.View;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.utils.AppUtil;
import com.ixrovik.trainfans.Base.BaseAdapter;
import com.ixrovik.trainfans.ERP.Class.Model.ClassCourse;
import com.ixrovik.trainfans.ERP.RollCall.Controller.DoRollCallAct;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;

import java.util.ArrayList;

public class ClassCourseAdapter extends BaseAdapter<ClassCourse> {

    public ClassCourseAdapter(Context context, ArrayList<ClassCourse> list) {
        super(context, list);
    }

    @Override
    protected int getResourceId() {
        return R.layout.adapter_classcourse_item_layout;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View v) {
        // The holder binds its fields in its constructor, so every view it exposes is already set
        // before onBindContentViewHolder runs.
        return new ItemViewHolder(v, mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        ClassCourse course = mDatas.get(position);

        final boolean isLastOne = position == mDatas.size() - 1;

        // The last row's divider runs full width; every other row's divider is inset on the left
        // by AppUtil.dip2px(mContext, 12). With three rows, rows 0 and 1 are inset and row 2 is full
        // width.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) itemHolder.mLine.getLayoutParams();
        // Both branches set the margins because holders are recycled; a holder last bound as the
        // final row would otherwise keep its zero inset on a middle row.
        if (isLastOne) {
            lp.setMargins(0, 0, 0, 0);
        } else {
            lp.setMargins(AppUtil.dip2px(mContext, 12), 0, 0, 0);
        }

        itemHolder.mLine.setLayoutParams(lp);
        // The index is 1-based: position 0 shows "1" and position 4 shows "5".
        itemHolder.mIndex.setText((position + 1) + "");

        // The week day is appended right after term_time_desc with no separator, while the date
        // and time are split by two spaces.
        String dateOneLine = course.term_date_desc + "  " + course.term_time_desc + course.getWeekDay();
        itemHolder.mDateInfo.setText(dateOneLine);
        // With sign_num 8 and total_num 10 the cell reads "8/10".
        String studentCnt = course.sign_num + "/" + course.total_num;
        itemHolder.mStudentCnt.setText(studentCnt);
        itemHolder.mCourseCnt.setText(course.real_time_desc);

        // States 1-5 look the same for every role. For any other status, an institution-role user
        // sees "未开始" and never gets the roll-call button.
        if ("1".equals(course.sign_nstatus)){
            itemHolder.mSignState.setText("已签到");
            itemHolder.arrow.setVisibility(View.VISIBLE);
            itemHolder.mSignState.setVisibility(View.VISIBLE);
            itemHolder.mDoRollcallLayout.setVisibility(View.GONE);
            itemHolder.mCourseCnt.setVisibility(View.VISIBLE);

        }else if ("2".equals(course.sign_nstatus)){
            itemHolder.arrow.setVisibility(View.VISIBLE);
            itemHolder.mSignState.setVisibility(View.VISIBLE);
            itemHolder.mDoRollcallLayout.setVisibility(View.GONE);
            itemHolder.mCourseCnt.setVisibility(View.VISIBLE);
            itemHolder.mSignState.setText("未到");
        }else if ("3".equals(course.sign_nstatus)){
            itemHolder.arrow.setVisibility(View.VISIBLE);
            itemHolder.mSignState.setVisibility(View.VISIBLE);
            itemHolder.mDoRollcallLayout.setVisibility(View.GONE);
            itemHolder.mCourseCnt.setVisibility(View.VISIBLE);
            itemHolder.mSignState.setText("待补课");
        }else if ("4".equals(course.sign_nstatus)){
            itemHolder.arrow.setVisibility(View.VISIBLE);
            itemHolder.mSignState.setVisibility(View.VISIBLE);
            itemHolder.mDoRollcallLayout.setVisibility(View.GONE);
            itemHolder.mCourseCnt.setVisibility(View.VISIBLE);
            itemHolder.mSignState.setText("已补课");
        }else if ("5".equals(course.sign_nstatus)){
            itemHolder.arrow.setVisibility(View.VISIBLE);
            itemHolder.mSignState.setVisibility(View.VISIBLE);
            itemHolder.mDoRollcallLayout.setVisibility(View.GONE);
            itemHolder.mCourseCnt.setVisibility(View.VISIBLE);
            itemHolder.mSignState.setText("已代签");
        }else if (UserInfoMangager.getIsInstitutionRole(mContext)){
            itemHolder.mSignState.setVisibility(View.VISIBLE);
            itemHolder.mDoRollcallLayout.setVisibility(View.GONE);
            itemHolder.mSignState.setText("未开始");
        }else {      //没有签到纪录 显示去点名
            itemHolder.mSignState.setVisibility(View.GONE);
            itemHolder.mDoRollcallLayout.setVisibility(View.VISIBLE);
            // The lambda captures this row's course, so the button opens roll call for the course
            // most recently bound to this holder.
            itemHolder.mDoRollcallLayout.setOnClickListener((v)->{
                startRollCall(course,v);
            });
            itemHolder.mCourseCnt.setVisibility(View.GONE);
            itemHolder.arrow.setVisibility(View.INVISIBLE);
        }

        // Only position carries data for the listener; parent and view are passed as null and the
        // id as 0.
        if (mItemClickListener!=null){
            itemHolder.mCellView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(null,null, position,0);
                }
            });
        }
    }

    /**
     * Fields are package-private so the binder class in the same package can assign them directly.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View v, Context context) {
            super(v);
            ButterKnife.bind(this, v);
            mView = v;
        }

        @Bind(R.id.tv_index)
        TextView mIndex;

        @Bind(R.id.rlv_rollcall)
        RelativeLayout mDoRollcallLayout;

        @Bind(R.id.tv_date_info)
        TextView mDateInfo;

        @Bind(R.id.tv_student_Cnt)
        TextView mStudentCnt;

        @Bind(R.id.tv_course_Cnt)
        TextView mCourseCnt;

        @Bind(R.id.sign_state)
        TextView mSignState;

        @Bind(R.id.class_line)
        View mLine;

        @Bind(R.id.rlv_student_info)
        View mCellView;

        @Bind(R.id.arrow)
        ImageView arrow;
        /**
         * Set in the constructor to the inflated row root rather than through a binding.
         */
        View mView;

    }

    /**
     * DoRollCallAct receives only course.course_id, under the extra key "courseId".
     */
    void startRollCall(ClassCourse course, View v) {

        Intent intent = new Intent(mContext, DoRollCallAct.class);
        intent.putExtra("courseId",course.course_id);
        mContext.startActivity(intent);
    }

}
