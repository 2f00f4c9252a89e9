package com.ixrovik.trainfans.ERP.Class.Model;

// MARK: 班级课程表模型

public class ClassTerm {
    /**
     * Held as display strings. ChangeClassPlanAdapter shows every field except week_day.
     */
    public String week_day; //上课周几
    public String week_day_desc; //上课日期
    public String term_begin_time; //开始时间
    public String term_end_time; //结束时间
}
