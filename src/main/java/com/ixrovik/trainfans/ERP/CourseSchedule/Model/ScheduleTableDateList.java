/*
 * One day of the schedule. course_list holds the day's courses as loaded. splitCourseArray copies
 * each of them into exactly one of three section lists, according to the begin hour worked out by
 * ScheduleDateCourse.setSectionState.
 */
package com.ixrovik.trainfans.ERP.CourseSchedule.Model;

import java.util.ArrayList;
import java.util.Iterator;

public class ScheduleTableDateList {
    public String date; //天
    public String week_day; // 星期

    public ArrayList<ScheduleDateCourse> course_list = new ArrayList<>();
    /**
     * These section lists are filled only by splitCourseArray, and nothing here empties them.
     */
    public ArrayList<ScheduleDateCourse> course_list_morning = new ArrayList<>();
    public ArrayList<ScheduleDateCourse> course_list_afternoon = new ArrayList<>();
    public ArrayList<ScheduleDateCourse> course_list_night = new ArrayList<>();

    public void splitCourseArray(){
        Iterator<ScheduleDateCourse> it = course_list.iterator();

        while (it.hasNext()) {
            ScheduleDateCourse course = it.next();
            // Must run before the state is read, since sceciontState keeps its default of 1 until
            // this call. It also sets beginHour and endHour.
            course.setSectionState();
            if (course.sceciontState == 1){
                course_list_morning.add(course);
            }else if (course.sceciontState == 2){
                course_list_afternoon.add(course);
            }else {
                course_list_night.add(course);
            }
        }
    }


    /**
     * Exact string match against date. currentDate must not be null, while a null date simply
     * gives false.
     */
    public boolean isThisDay(String currentDate){
        return currentDate.equals(date);
    }
}
