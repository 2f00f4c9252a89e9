/*
 * Holds one class schedule entry as a response model, and turns its numeric dayofweek string into
 * a bracketed weekday label for display.
 */
package com.ixrovik.trainfans.ERP.Class.Model;

import com.ixrovik.trainfans.Base.BaseResponse;

// MARK: 班级课程表模型

public class ClassCourse extends BaseResponse{
    public String course_id; //课程id
    public String term_date_desc; //上课日期描述
    public String term_time_desc; //上课时间描述
    public String real_time_desc;
    public String dayofweek; //周
    public String sign_nstatus; //签到状态
    public String sign_num; //签到数量
    public String total_num; //班级人数

    // MARK: 上课时间描述

    public String getWeekDay() {
        // dayofweek must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on null or other text. Values 1 to 7 map to Monday through Sunday,
        // so "3" gives (周三).
        switch (Integer.parseInt(dayofweek)) {
            case 1:
                return "(周一)";
            case 2:
                return "(周二)";
            case 3:
                return "(周三)";
            case 4:
                return "(周四)";
            case 5:
                return "(周五)";
            case 6:
                return "(周六)";
            case 7:
                return "(周日)";
            // Any other number, such as 0 or 8, also gives the Sunday label.
            default:
                return "(周日)";
        }
    }
}
