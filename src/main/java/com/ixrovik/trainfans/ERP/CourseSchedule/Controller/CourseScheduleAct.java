/*
 * Weekly timetable. It requests the schedule for the week containing mDateCode, with optional
 * teacher, student and subject filters, and draws the result as a grid. The previous and next
 * buttons shift mDateCode by seven days, the filter popup sets one filter id, and a MonthCodeEvent
 * can move the date; each of these calls loadData again. onNext rebuilds mTableLayout from
 * scratch: a header row of weekdays and dates, then morning, afternoon and evening rows with one
 * column per returned day. The activity receives EventBus events only between onStart and onStop.
 */
package com.ixrovik.trainfans.ERP.CourseSchedule.Controller;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.melvetix.utils.AppUtil;
import com.melvetix.utils.TimeUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.ERP.CourseSchedule.Model.ScheduleDateCourse;
import com.ixrovik.trainfans.ERP.CourseSchedule.Model.ScheduleTable;
import com.ixrovik.trainfans.ERP.CourseSchedule.Model.ScheduleTableDateList;
import com.ixrovik.trainfans.ERP.CourseSchedule.View.ScheduleCourseView;
import com.ixrovik.trainfans.ERP.StudentList.Model.Student;
import com.ixrovik.trainfans.ERP.Teacher.Model.Teacher;
import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherLession;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.BusEvents.MonthCodeEvent;
import com.ixrovik.trainfans.Widgt.popupwindow.ExtendCourseShedulePW;
import com.ixrovik.trainfans.Widgt.popupwindow.PXFScheduleConditionPW;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;

import rx.Observer;

/**
 * 课程表: 一周7天, 分上午/下午/晚上; 点课程打开当天的课程列表; 右上角按老师/学员/课程筛选
 */
public class CourseScheduleAct extends BaseActivity implements Observer<ScheduleTable> {
    @Bind(R.id.tv_last_week)
    TextView mLastWeek;
    @Bind(R.id.tv_week_desc)
    TextView mWeekDesc;
    @Bind(R.id.tv_next_week)
    TextView mNextWeek;
    @Bind(R.id.tv_condition)
    TextView mConditionTv;
    @Bind(R.id.ll_schedule_table)
    LinearLayout mTableLayout;

    /**
     * Anchor date for the requested week in TimeUtil's format; initVariables sets it to today.
     */
    String mDateCode = "";
    /**
     * Filter ids, where an empty string means no filter. Each is set on its own and never cleared
     * here, so picking a teacher and then a student sends both.
     */
    String mTeacherId = "";
    String mStudentId = "";
    String mSubjectId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_schedule_layout);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        mDateCode = TimeUtil.today();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mCenterTitle.setText("课程表");
        showBackButton();
        mRightManagerBt.setImageResource(R.drawable.icon_condition);
        // Each button moves the anchor date by a whole week, and changeWeek also reloads.
        mLastWeek.setOnClickListener(v -> changeWeek(-7));
        mNextWeek.setOnClickListener(v -> changeWeek(7));
    }

    @Override
    protected void loadData() {
        ApiProvider.getInstance().requestCSHomeList(mDateCode, mTeacherId, mStudentId, mSubjectId, this);
    }

    /**
     * Calendar.add carries overflow into the month and year, so adding 7 days near the end of a
     * month lands in the next month instead of on an invalid day.
     */
    void changeWeek(int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(TimeUtil.parseDate(mDateCode));
        c.add(Calendar.DAY_OF_MONTH, days);
        mDateCode = TimeUtil.formatDate(c.getTime());
        loadData();
    }

    @Override
    protected void onRightManagerBtClick() {
        // The popup's dismiss listener hides the soft keyboard, and a picked condition goes to
        // selectCondition.
        PXFScheduleConditionPW conditionPW = new PXFScheduleConditionPW(dialog -> hideSoftKeyboard());
        conditionPW.setOnSelctedConditionCallback(this::selectCondition);
        conditionPW.show(getSupportFragmentManager(), "");
    }

    /**
     * The item's type decides which filter changes: Teacher sets mTeacherId, Student sets
     * mStudentId, TeacherLession sets mSubjectId. Any other object changes nothing but still
     * triggers a reload.
     */
    void selectCondition(Object options) {
        if (options instanceof Teacher) {
            mTeacherId = ((Teacher) options).member_id;
        } else if (options instanceof Student) {
            mStudentId = ((Student) options).member_id;
        } else if (options instanceof TeacherLession) {
            mSubjectId = ((TeacherLession) options).subject_id;
        }
        loadData();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Only reports the error; the table and labels keep whatever they showed before.
        RetrofitSingleton.handleError(e, this);
    }

    @Override
    public void onNext(ScheduleTable scheduleTable) {
        ArrayList<ScheduleTableDateList> days = scheduleTable.date_list;
        // An empty week returns early, leaving the previous table and labels on screen.
        if (days.isEmpty()) return;
        // Called before any rows are built, because the rows read the per-period lists
        // course_list_morning, course_list_afternoon and course_list_night.
        scheduleTable.splitCourseArray();
        // The week label spans the first and last returned dates.
        mWeekDesc.setText(days.get(0).date + " ~ " + days.get(days.size() - 1).date);
        mConditionTv.setText(scheduleTable.select_teacher_desc + " / " + scheduleTable.select_student_desc + " / " + scheduleTable.select_subject_desc);

        // 第一行是星期和日期, 之后每行一个时段, 每天一列
        mTableLayout.removeAllViews();
        // Index i picks the row: 0 is the header with a blank corner cell, 1 is morning, 2
        // afternoon and 3 evening.
        String[] sections = {"", "上午", "下午", "晚上"};
        for (int i = 0; i < sections.length; i++) {
            LinearLayout row = new LinearLayout(this);
            // The label cell is fixed at 30 dp wide; the day columns share the remaining width
            // equally, each with width 0 and weight 1.
            row.addView(cellText(sections[i]), new LinearLayout.LayoutParams(AppUtil.dip2px(this, 30), LinearLayout.LayoutParams.MATCH_PARENT));
            for (ScheduleTableDateList day : days) {
                LinearLayout column = new LinearLayout(this);
                column.setOrientation(LinearLayout.VERTICAL);
                column.setMinimumHeight(AppUtil.dip2px(this, 60));
                // substring(5) drops the first five characters of the date, so a yyyy-MM-dd value
                // shows as MM-dd.
                if (i == 0) column.addView(cellText(day.week_day + "\n" + day.date.substring(5)));
                else for (ScheduleDateCourse course : i == 1 ? day.course_list_morning : i == 2 ? day.course_list_afternoon : day.course_list_night) {
                    // Each course view is 60 dp high. Tapping any course opens the popup with that
                    // day's whole course_list, not only the tapped period.
                    column.addView(new ScheduleCourseView(this, course, v ->
                            new ExtendCourseShedulePW(this, day.course_list, day.date + " " + day.week_day).show()
                    ).getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtil.dip2px(this, 60)));
                }
                row.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            mTableLayout.addView(row);
        }
    }

    /**
     * Shared style for header and period-label cells: 11sp text, centered.
     */
    private TextView cellText(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(11);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    // 点名的课节所在月份不是当前周的月份时, 跳到那个月
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonthCodeEvent(MonthCodeEvent event) {
        // The anchor date moves, to TimeUtil.formatDate(event.monthCode), only when the event's
        // month differs from the month of mDateCode; the schedule reloads either way.
        if (!event.monthCode.equals(TimeUtil.formatMonth(mDateCode))) {
            mDateCode = TimeUtil.formatDate(event.monthCode);
        }
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister call in onStop, so month events are handled only while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
