/*
 * Builds one course cell for a schedule view. The constructor inflates a layout, keeps its child
 * views in fields, then fills them from a ScheduleDateCourse, and getView hands the finished view
 * to the caller. initUI must run before setData because setData writes into the views that initUI
 * looks up.
 */
package com.ixrovik.trainfans.ERP.CourseSchedule.View;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrovik.trainfans.ERP.CourseSchedule.Model.ScheduleDateCourse;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;

public class ScheduleCourseView {

    Context mContext;
    ScheduleDateCourse mScheduleDateCourse;
    View.OnClickListener mOnClickListenter;

    View mView;
    RelativeLayout mCourseView;
    TextView mCourseName;
    TextView mCourseTime;
    TextView mCourseTeacher;

    RelativeLayout mSignedView;
    TextView mNoSignCnt;
    ImageView mSignCompleteIv;
    RelativeLayout mNoSignCompleteRlv;

    public ScheduleCourseView(Context context, ScheduleDateCourse dateCourse, View.OnClickListener onClickListener){
        mContext = context;
        mScheduleDateCourse = dateCourse;
        mOnClickListenter = onClickListener;
        initUI();
        setData();
    }
    private void initUI(){
        // With a null parent, the XML root's layout params are ignored until the caller adds this
        // view to a container.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_schedule_course_view, null);
        mCourseView = (RelativeLayout) mView.findViewById(R.id.rlv_course_view);
        mCourseName = (TextView) mView.findViewById(R.id.center_course_name);
        mCourseTime = (TextView) mView.findViewById(R.id.top_time);
        mCourseTeacher = (TextView) mView.findViewById(R.id.bottom_teacher_name);

        mSignedView = (RelativeLayout) mView.findViewById(R.id.iv_singed_view);
        mNoSignCnt = (TextView) mView.findViewById(R.id.tv_nosigh_cnt);
        mSignCompleteIv = (ImageView) mView.findViewById(R.id.iv_sign_complete);
        mNoSignCompleteRlv = (RelativeLayout) mView.findViewById(R.id.rlv_sign_nocomplete);
    }

    private void setData(){
        mCourseName.setSelected(true);
        mCourseTeacher.setSelected(true);

        mCourseTime.setText(mScheduleDateCourse.beginHour+"-"+mScheduleDateCourse.endHour);
        // Institution users see the teacher's real_name and excute_name as the course title; other
        // users see excute_name in the teacher row, and the title keeps the layout's text.
        if(UserInfoMangager.getIsInstitutionRole(mContext)){
            mCourseTeacher.setText(mScheduleDateCourse.real_name);
            mCourseName.setText(mScheduleDateCourse.excute_name);
        }else{
            mCourseTeacher.setText(mScheduleDateCourse.excute_name);
        }

        // Comparing from the constant side lets a null status fall to the else branch, which hides
        // the sign badge.
        if("1".equals(mScheduleDateCourse.sign_nstatus)){
            mSignedView.setVisibility(View.VISIBLE);
            int noSignNumber = 0;
            // For example, "3" shows the incomplete panel with the text "3", while a null or
            // non-numeric value parses to 0 and shows the complete icon instead.
            try {
                noSignNumber = Integer.parseInt(mScheduleDateCourse.tomakeup_num);
            }catch (Exception e){
                // not a number: treated as zero
            }
            if(noSignNumber == 0){
                mSignCompleteIv.setVisibility(View.VISIBLE);
                mNoSignCompleteRlv.setVisibility(View.GONE);
            }else{
                mSignCompleteIv.setVisibility(View.GONE);
                mNoSignCompleteRlv.setVisibility(View.VISIBLE);
                mNoSignCnt.setText(mScheduleDateCourse.tomakeup_num);
            }
        }else{
            mSignedView.setVisibility(View.GONE);
        }
        // subject_color must be a string Color.parseColor accepts, such as "#RRGGBB". An
        // unparseable value throws out of the constructor.
        mCourseView.setBackgroundColor(Color.parseColor(mScheduleDateCourse.subject_color));
        // The null check runs at click time, so a null listener is allowed and clicks are then
        // ignored.
        mCourseView.setOnClickListener(view -> {
            if(mOnClickListenter != null){
                mOnClickListenter.onClick(view);
            }
        });
    }

    public View getView() {
        return mView;
    }
}
