/*
 * Holds a response with a course list and a date list, both empty until filled.
 */
package com.ixrovik.trainfans.ERP.RollCall.Model;

import com.ixrovik.trainfans.Base.BaseResponse;

import java.util.ArrayList;

public class RollCallCourseHome extends BaseResponse {
    public ArrayList<RollCallCourse> course_list  = new ArrayList<>();
    public ArrayList<DollData> date_list = new ArrayList<>();
}
