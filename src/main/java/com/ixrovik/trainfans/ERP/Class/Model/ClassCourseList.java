package com.ixrovik.trainfans.ERP.Class.Model;

import com.ixrovik.trainfans.Base.BaseResponse;
import java.util.ArrayList;

public class ClassCourseList extends BaseResponse {
    public ArrayList<ClassCourse> course_sub_list = new ArrayList<>();
}
