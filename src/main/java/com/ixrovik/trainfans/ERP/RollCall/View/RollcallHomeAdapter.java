/*
 * Binds roll-call courses to rows of the day list. Each row shows status text in a color given by
 * the course data, the class name, a class or team icon, time text and the lesson number. By sign
 * status it switches between a roll-call button area and a signed-count area. Clicks on the row go
 * to the item click listener with the position; clicks on the roll-call area open the roll-call
 * screen with the course id and the helper teacher id set through sethelperSignTeacherId.
 */
package com.ixrovik.trainfans.ERP.RollCall.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrovik.trainfans.Base.BaseAdapter;
import com.ixrovik.trainfans.ERP.RollCall.Controller.DoRollCallAct;
import com.ixrovik.trainfans.ERP.RollCall.Model.RollCallCourse;
import com.ixrovik.trainfans.R;

import java.util.ArrayList;

public class RollcallHomeAdapter extends BaseAdapter<RollCallCourse> {

    /**
     * Passed unchanged to the roll-call screen; empty until it is set.
     */
    String mHelperSignTeacherId = "";

    public RollcallHomeAdapter(Context context, ArrayList<RollCallCourse> datas) {
        super(context, datas);

    }

    public void sethelperSignTeacherId(String helperSignTeacherId){
        mHelperSignTeacherId = helperSignTeacherId;
    }

    @Override
    protected int getResourceId() {
        return R.layout.adapter_rollcall_home_layout;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolderViewHolder(View view) {
        return new ItemViewHolder(view,mContext);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ItemViewHolder mItemHolder = (ItemViewHolder)holder;

        if (mItemClickListener != null) {
            // The adapter view and view arguments are passed as null, so listeners can rely only
            // on the position.
            mItemHolder.mView.setOnClickListener(v -> mItemClickListener.onItemClick(null, null, position, 0));
        }

        final RollCallCourse mModel = this.mDatas.get(position);

        // Status "0" shows the roll-call area and the total student count; any other value, null
        // included, shows the detail area and the signed/applied count.
        if("0".equals(mModel.sign_nstatus)){
            mItemHolder.mRollcallLayout.setVisibility(View.VISIBLE);
            mItemHolder.mSignDetailLayout.setVisibility(View.GONE);
            mItemHolder.mHasSignCnt.setVisibility(View.GONE);
            mItemHolder.mStudentCnt.setVisibility(View.VISIBLE);
        }else{
            mItemHolder.mRollcallLayout.setVisibility(View.GONE);
            mItemHolder.mSignDetailLayout.setVisibility(View.VISIBLE);
            mItemHolder.mHasSignCnt.setVisibility(View.VISIBLE);
            mItemHolder.mStudentCnt.setVisibility(View.GONE);
        }
        mItemHolder.mSignState.setText(mModel.sign_desc);
        // The color field holds the value without its leading #, e.g. "FF8800" becomes "#FF8800";
        // Color.parseColor throws on a value it cannot parse.
        mItemHolder.mSignState.setTextColor(Color.parseColor("#"+mModel.sign_desc_color));
        mItemHolder.mClassName.setText(mModel.excute_name);

        // Charge type "1" gets the class icon; any other value, null included, gets the team icon.
        if ("1".equals(mModel.excute_charge_type)){
            mItemHolder.mClassType.setBackgroundResource(R.drawable.icon_class_type_class);
        }else {
            mItemHolder.mClassType.setBackgroundResource(R.drawable.icon_class_type_team);
        }

        // E.g. sign_num 12 and apply_num 20 give "12/20".
        mItemHolder.mHasSignCnt.setText(mModel.sign_num+"/"+mModel.apply_num);
        mItemHolder.mStudentCnt.setText(mModel.apply_num+"个学生");
        mItemHolder.mTimeStamp.setText(mModel.time_desc);
        mItemHolder.mSignTime.setText(mModel.term_begin_real_time);
        // E.g. this_term 5 gives the label for the fifth lesson.
        mItemHolder.mClassCnt.setText("第"+mModel.this_term+"次课");


        // Captures this row's course, so each row opens roll-call for its own course id along with
        // the adapter's helper teacher id.
        mItemHolder.mRollcallLayout.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, DoRollCallAct.class);
            intent.putExtra("courseId",mModel.course_id);
            intent.putExtra("helperSignTeacherId",mHelperSignTeacherId);
            mContext.startActivity(intent);
        });
    }


    public static   class  ItemViewHolder  extends RecyclerView.ViewHolder
    {

        View mView;

        @Bind(R.id.tv_signstate)
        TextView mSignState;
        @Bind(R.id.tv_class_name)
        TextView mClassName;
        @Bind(R.id.iv_class_type)
        ImageView mClassType;
        @Bind(R.id.tv_attend_count)
        TextView mHasSignCnt;
        @Bind(R.id.tv_student_count)
        TextView mStudentCnt;
        @Bind(R.id.tv_time_lable)
        TextView mTimeStamp;
        @Bind(R.id.rlv_rollcall)
        RelativeLayout mRollcallLayout;
        @Bind(R.id.tv_time_stamp)
        TextView mSignTime;
        @Bind(R.id.tv_class_count)
        TextView mClassCnt;
        @Bind(R.id.rlv_detail)
        RelativeLayout mSignDetailLayout;

        public ItemViewHolder(View view,Context mContext)
        {
            super(view);
            ButterKnife.bind(this,view);
            this.mView = view;

        }
    }
}
