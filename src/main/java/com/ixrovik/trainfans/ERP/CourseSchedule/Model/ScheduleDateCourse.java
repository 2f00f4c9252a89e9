/*
 * Holds one scheduled lesson as it arrives from the schedule query, with every value kept as a
 * string. setSectionState parses term_begin_time with the pattern "yyyy-MM-dd HH:mm:ss" to pick
 * the day section in sceciontState. It then fills beginHour and endHour by passing both parsed
 * times through TimeUtil.formatTime. ScheduleTableDateList calls it before sorting courses into
 * its morning, afternoon and night lists.
 */
package com.ixrovik.trainfans.ERP.CourseSchedule.Model;

import com.melvetix.utils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ScheduleDateCourse {
    public String course_id; //课程天数的id
    public String real_name; // 学生名称/老师名称
    public String student_num;
    public String tomakeup_num;
    public String term_date; //第几堂课
    public String term_begin_time; //课程开始时间
    public String term_end_time; //课程结束时间
    public String total_term; //全部课程天数
    public String this_term; // 第几课
    public String apply_num;// 约课学员数
    public String beginHour;//课程开始时间几时
    public String endHour;//课程结束时间几时
    public String subject_name; // 课程名称

    public String excute_id; // 老师id /学生id（用于判断是老师还是学生）
    public String excute_name; // 老师名称/学生名称
    public String sign_nstatus; // 签到状态

    public String subject_color; // 课程颜色
    /**
     * Stays 1 when term_begin_time cannot be parsed, so an unparsable course is grouped with the
     * morning ones.
     */
    public int  sceciontState = 1;// 1 早 2 中 3 晚



    //列表界面用于区分早中晚班
    public void setSectionState(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date beginDate = formatter.parse(term_begin_time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(beginDate);
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            // Worked hours: 09:30 gives 1 and 14:00 gives 2; both 20:00 and 05:00 give 3, because
            // hours before 6 also fall to the last branch.
            if (hourOfDay >= 6 && hourOfDay < 12) {
                sceciontState = 1;
            }else if(hourOfDay >= 12 && hourOfDay < 18) {
                sceciontState = 2;
            }else {
                sceciontState = 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //计算课表的上课时间小时
        try {
            // Parsed again in a separate try, so a bad end time does not undo the section chosen
            // above. Both hour fields are assigned only after both strings parse.
            Date beginDate = formatter.parse(term_begin_time);
            Date endDate = formatter.parse(term_end_time);
            beginHour = TimeUtil.formatTime(beginDate);
            endHour = TimeUtil.formatTime(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

}
