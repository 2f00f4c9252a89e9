/*
 * Shows a list of filter conditions in a RecyclerView. The list mixes Teacher, Student and
 * TeacherLession objects. It plugs into BaseAdapter through three hooks: the item layout id, a
 * holder factory, and a bind step. The bind step shows a name chosen by each item's type and, when
 * a listener is set, forwards row taps by position.
 */
package com.ixrovik.trainfans.ERP.CourseSchedule.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseAdapter;
import com.ixrovik.trainfans.ERP.StudentList.Model.Student;
import com.ixrovik.trainfans.ERP.Teacher.Model.Teacher;
import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherLession;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class ConditionAdapter extends BaseAdapter<Object> {
    public ConditionAdapter(Context mContext, ArrayList<Object> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    protected int getResourceId() {
        return R.layout.adapter_course_schedule_condition_layout;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View view) {
        return new ItemViewHolder(view,mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder vh = (ItemViewHolder) holder;
        // The listener is checked at bind time, so one set after a row is bound only reaches that
        // row when it is bound again.
        if (mItemClickListener != null){
            // Only position carries information; the parent, view and id passed on are null, null
            // and 0.
            vh.conditionLayout.setOnClickListener(view -> mItemClickListener.onItemClick(null,null,position,0L));
        }
        vh.mConditionTv.setText(getConditionName(mDatas.get(position)));
    }

    /**
     * Its fields are filled by ButterKnife.bind through
     * ConditionAdapter$ItemViewHolder$$ViewBinder.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        View mView;

        @Bind(R.id.rlv_condition)
        RelativeLayout conditionLayout;

        @Bind(R.id.tv_conditon)
        TextView mConditionTv;
        public ItemViewHolder(View view, Context context) {
            super(view);
            ButterKnife.bind(this, view);
            mView = view;
        }
    }

    /**
     * Teacher and Student give real_name, and TeacherLession gives subject_name. Null or any other
     * type gives an empty string, because instanceof is false for null.
     */
    public String getConditionName(Object condition){
        String name = "";
        if (condition instanceof Teacher){
            name = ((Teacher)condition).real_name;
        }else if (condition instanceof  Student){
            name = ((Student)condition).real_name;
        }else if (condition instanceof  TeacherLession){
            name = ((TeacherLession)condition).subject_name;
        }
        return name;
    }
}
