/*
 * Builds a centered dialog that lists one scheduled course's details and offers actions on it. The
 * constructor fills the texts from the course and the user's role, then wires three rows: the two
 * confirm rows hand the tap to the caller's listener and leave the dialog open, while the
 * roll-call row opens DoRollCallAct, posts a MonthCodeEvent and closes the dialog. That row
 * dismisses the Dialog created by show(), so show() has to have run before it is tapped.
 */
package com.ixrovik.trainfans.Widgt.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetix.utils.AppUtil;
import com.melvetix.utils.TimeUtil;
import com.ixrovik.trainfans.ERP.CourseSchedule.Model.ScheduleDateCourse;
import com.ixrovik.trainfans.ERP.RollCall.Controller.DoRollCallAct;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.BusEvents.MonthCodeEvent;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：日程管理---班级信息布局
 */
public class ClassInfoPW implements View.OnClickListener{
    Context mContext;
    View mView;
    Dialog alertDialog;
    RelativeLayout mSureLayout1, mSureLayout2, mRollCallLayout;
    ScheduleDateCourse mScheduleDateCourse;
    /**
     * Two bottom bars, of which initUI makes exactly one visible depending on the institution
     * role.
     */
    LinearLayout bottom_layout1, bottom_layout2;

    public ClassInfoPW(Context context, ScheduleDateCourse scheduleDateCourse, View.OnClickListener listener) {
        this.mContext = context;
        // initUI reads this course while filling the texts, so it has to be assigned before initUI
        // runs.
        this.mScheduleDateCourse = scheduleDateCourse;
        initUI();
        mSureLayout1.setOnClickListener(view -> {
            listener.onClick(view);
        });
        mSureLayout2.setOnClickListener(view -> {
            listener.onClick(view);
        });
        mRollCallLayout.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, DoRollCallAct.class);
            intent.putExtra("courseId",scheduleDateCourse.course_id);
            mContext.startActivity(intent);
            // The event carries the course's term_begin_time string unchanged to whatever EventBus
            // subscribers are registered.
            EventBus.getDefault().post(new MonthCodeEvent(scheduleDateCourse.term_begin_time));
            alertDialog.dismiss();
        });
    }

    private void initUI() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_classinfo_layout, null);
        mSureLayout1 = (RelativeLayout) mView.findViewById(R.id.rlv_sure);
        mSureLayout2 = (RelativeLayout) mView.findViewById(R.id.rlv_sure2);
        mRollCallLayout = (RelativeLayout) mView.findViewById(R.id.rlv_cancle_layout);
        bottom_layout1 = (LinearLayout) mView.findViewById(R.id.bottom_layout1);
        bottom_layout2 = (LinearLayout) mView.findViewById(R.id.bottom_layout2);
        ((TextView)mView.findViewById(R.id.tv_content1)).setText("上课时间: "+ mScheduleDateCourse.beginHour);
        ((TextView)mView.findViewById(R.id.tv_content2)).setText("课程名称: "+ mScheduleDateCourse.subject_name);
        ((TextView)mView.findViewById(R.id.tv_content3)).setText("班级名称: "+ mScheduleDateCourse.excute_name);
        // Institution users get a teacher line in tv_content4, which pushes date, lesson and
        // student count down one view each and needs tv_content7; other users have no teacher
        // line, so tv_content7 is hidden.
        if (UserInfoMangager.getIsInstitutionRole(mContext)){
            bottom_layout1.setVisibility(View.VISIBLE);
            bottom_layout2.setVisibility(View.GONE);
            ((TextView)mView.findViewById(R.id.tv_content4)).setText("上课老师: "+ mScheduleDateCourse.real_name);
            ((TextView)mView.findViewById(R.id.tv_content5)).setText("开班日期: "+ TimeUtil.formatDate(TimeUtil.parseDate(mScheduleDateCourse.term_begin_time)));
            ((TextView)mView.findViewById(R.id.tv_content6)).setText("当前课节: "+ mScheduleDateCourse.this_term+"/"+ mScheduleDateCourse.total_term);
            ((TextView)mView.findViewById(R.id.tv_content7)).setText("在读学员: "+ mScheduleDateCourse.student_num+"人");
            mView.findViewById(R.id.tv_content7).setVisibility(View.VISIBLE);
        }else{
            bottom_layout1.setVisibility(View.GONE);
            bottom_layout2.setVisibility(View.VISIBLE);
            ((TextView)mView.findViewById(R.id.tv_content4)).setText("开班日期: "+ TimeUtil.formatDate(TimeUtil.parseDate(mScheduleDateCourse.term_begin_time)));
            ((TextView)mView.findViewById(R.id.tv_content5)).setText("当前课节: "+ mScheduleDateCourse.this_term+"/"+ mScheduleDateCourse.total_term);
            ((TextView)mView.findViewById(R.id.tv_content6)).setText("在读学员: "+ mScheduleDateCourse.student_num+"人");
            mView.findViewById(R.id.tv_content7).setVisibility(View.GONE);
        }
    }

    public void show() {
        alertDialog = new Dialog(mContext,R.style.pxf_dialog_style);
        // Width is the screen width minus 80dp and height a fixed 255dp; at 1080px wide and a 3x
        // density that is 840 by 765px.
        alertDialog.setContentView(mView, new ViewGroup.LayoutParams(AppUtil.getScreenWidth(mContext) - AppUtil.dip2px(mContext, 80), AppUtil.dip2px(mContext, 255)));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlv_sure:
            case R.id.rlv_sure2:
            case R.id.rlv_cancle_layout:
                break;
        }
    }
}
