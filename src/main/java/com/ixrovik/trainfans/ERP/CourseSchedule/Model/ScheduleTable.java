/*
 * Holds one schedule query result: the selected subject, student and teacher filters, plus a list
 * of days. splitCourseArray must be called by hand after date_list is filled, and it has each day
 * sort its own courses into sections.
 */
package com.ixrovik.trainfans.ERP.CourseSchedule.Model;

import java.util.ArrayList;
import java.util.Iterator;

public class ScheduleTable{
    public String select_subject_id;
    public String select_subject_desc;
    public String select_student_id;
    public String select_student_desc;
    public String select_teacher_id;
    public String select_teacher_desc;
    public String date_code;

    public ArrayList<ScheduleTableDateList> date_list = new ArrayList<>();

    //需要手动调用
    //拆分首页查询结果到早中晚列表中
    public void splitCourseArray(){
        Iterator<ScheduleTableDateList> it = date_list.iterator();
        while (it.hasNext()) {
            ScheduleTableDateList day = it.next();
            // Each day appends to its section lists without clearing them, so a second call adds
            // every course again.
            day.splitCourseArray();
        }

    }
}
