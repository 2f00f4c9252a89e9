/*
 * Shows a full-width dialog with a horizontal Gallery of course cards for one chosen date. The
 * inner adapter turns each ScheduleDateCourse into a card, and the outer click handler reads the
 * same list by position: courses whose sign_nstatus is "1" open RollCallDetailAct, all others open
 * a ClassInfoPW whose confirm rows open ClassDetailAct. The view is inflated once in the
 * constructor, while show() builds a new Dialog on every call and dismiss() closes the latest one.
 */
package com.ixrovik.trainfans.Widgt.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetix.utils.AppUtil;
import com.ixrovik.trainfans.ERP.Class.Controller.ClassDetailAct;
import com.ixrovik.trainfans.ERP.CourseSchedule.Model.ScheduleDateCourse;
import com.ixrovik.trainfans.ERP.RollCall.Controller.RollCallDetailAct;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;

import java.util.ArrayList;

public class ExtendCourseShedulePW {
    String mSelectedDateStr;
    Activity mContext;
    View mView;
    Dialog alertDialog;
    /**
     * Replaced in the constructor by the caller's list, which the adapter also holds, so both read
     * the same entries.
     */
    ArrayList<ScheduleDateCourse> mCourses = new ArrayList<ScheduleDateCourse>();
    Gallery gallery = null;

    public ExtendCourseShedulePW(Activity context, ArrayList<ScheduleDateCourse> schedules, String selectedDateStr) {
        this.mContext = context;
        this.mCourses = schedules;
        this.mSelectedDateStr = selectedDateStr;
        initUI();
    }

    private void initUI() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_course_shedule_extend_layout, null);
        gallery = (Gallery) mView.findViewById(R.id.gallery1);
        gallery.setSpacing(AppUtil.dip2px(mContext, 20));
        gallery.setAdapter(new ExtendScheduleAdapter(mCourses));
        // Position i indexes mCourses directly, since getItem returns only the position and the
        // adapter is backed by this same list.
        gallery.setOnItemClickListener((AdapterView<?> adapterView, View view, int i, long l) -> {
            final ScheduleDateCourse course = mCourses.get(i);
            if ("1".equals(course.sign_nstatus)) {
                Intent intent = new Intent(mContext, RollCallDetailAct.class);
                intent.putExtra("courseId",course.course_id);
                mContext.startActivity(intent);
            } else {
                // This listener runs for both confirm rows of ClassInfoPW and only starts
                // ClassDetailAct with the course's excute_id; that dialog stays open.
                new ClassInfoPW(mContext, course, view1 -> {
                    Intent intent = new Intent(mContext, ClassDetailAct.class);
                    intent.putExtra("excuteId",course.excute_id);
                    mContext.startActivity(intent);
                }).show();
            }
        });
        mView.findViewById(R.id.close_img).setOnClickListener(view -> {
            mView.findViewById(R.id.close_img).setVisibility(View.GONE);
            dismiss();
        });
    }

    public void show() {
        alertDialog = new Dialog(mContext, R.style.pxf_dialog_style);
        // A second show() gets the view back from the closed dialog's content parent first.
        if (mView.getParent() != null) ((ViewGroup) mView.getParent()).removeView(mView);
        // The view spans the full screen width and takes the height its content needs.
        alertDialog.setContentView(mView, new ViewGroup.LayoutParams(AppUtil.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    public void dismiss() {
        // Guards against dismiss() being called before any show(), when no Dialog exists yet.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    private class ExtendScheduleAdapter extends BaseAdapter {

        ArrayList<ScheduleDateCourse> mCourses;

        public ExtendScheduleAdapter(ArrayList<ScheduleDateCourse> schedules) {
            this.mCourses = schedules;
        }

        @Override
        public int getCount() {
            // The count follows the shared course list, so an empty list leaves the gallery blank.
            return mCourses.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.extend_shedule_item_layout, null);

            TextView tv_date_desc = (TextView) itemView.findViewById(R.id.tv_date_desc);
            TextView tv_time_desc = (TextView) itemView.findViewById(R.id.tv_time_desc);
            TextView tv_course_name = (TextView) itemView.findViewById(R.id.tv_course_name);
            TextView tv_studentCnt = (TextView) itemView.findViewById(R.id.tv_studentCnt);
            TextView tv_course_cnt = (TextView) itemView.findViewById(R.id.tv_course_cnt);

            RelativeLayout rlv_course_view = (RelativeLayout) itemView.findViewById(R.id.rlv_course_view);
            RelativeLayout rlv_nocomplete_sign = (RelativeLayout) itemView.findViewById(R.id.rlv_nocomplete_sign);
            TextView tv_needsign_cnt = (TextView) itemView.findViewById(R.id.tv_needsign_cnt);

            ScheduleDateCourse schedule = mCourses.get(i);
            // subject_color must be a string Color.parseColor accepts, such as "#RRGGBB"; anything
            // else makes it throw IllegalArgumentException.
            rlv_course_view.setBackgroundColor(Color.parseColor(schedule.subject_color));
            // The card is half of AppUtil.getScreenWidth(mContext) wide and 1.5 times that tall. If it returns
            // 1080, the card is 540 by 810.
            int width = AppUtil.getScreenWidth(mContext) * 1 / 2;
            rlv_course_view.setLayoutParams(new RelativeLayout.LayoutParams(width, (int) (width * 1.5)));

            tv_date_desc.setText(mSelectedDateStr);
            tv_time_desc.setText(schedule.beginHour + "-" + schedule.endHour);
            tv_course_name.setText(schedule.excute_name);
            // Institution users also see the teacher name on a second line, e.g. "共25人" followed
            // by the name.
            if (UserInfoMangager.getIsInstitutionRole(mContext)) {
                tv_studentCnt.setText("共" + schedule.student_num + "人\n" + schedule.real_name);
            } else {
                tv_studentCnt.setText("共" + schedule.student_num + "人");
            }
            // Both counts are parsed as floats and truncated, so "3.0" and "12" give "3/12"; a
            // null or non-numeric value throws here.
            tv_course_cnt.setText((int)Float.parseFloat(schedule.this_term) + "/" + (int)Float.parseFloat(schedule.total_term));

            // Same "1" test as the click handler, so every card showing this badge opens
            // RollCallDetailAct when tapped.
            if ("1".equals(schedule.sign_nstatus)) {
                rlv_nocomplete_sign.setVisibility(View.VISIBLE);
                int needProblem = 0;
                // A missing or non-numeric tomakeup_num counts as 0, which shows the completed
                // background with no count.
                try {
                    needProblem = Integer.parseInt(schedule.tomakeup_num);
                }catch (Exception e){
                    needProblem = 0;
                }
                if (needProblem == 0){
                    tv_needsign_cnt.setVisibility(View.GONE);
                    rlv_nocomplete_sign.setBackgroundResource(R.drawable.bg_sign_complete);
                }else{
                    tv_needsign_cnt.setVisibility(View.VISIBLE);
                    // The raw string is shown rather than the parsed number, so "2" appears as "2"
                    // on the need-sign background.
                    tv_needsign_cnt.setText(schedule.tomakeup_num);
                    rlv_nocomplete_sign.setBackgroundResource(R.drawable.bg_shedule_need_sign);
                }
            } else {
                rlv_nocomplete_sign.setVisibility(View.GONE);
            }

            return itemView;
        }
    }
}
