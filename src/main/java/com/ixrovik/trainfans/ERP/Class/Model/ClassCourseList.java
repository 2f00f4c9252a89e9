/*
 * Response with one class's sessions; ClassCourseListFragment keeps lession_class and copies
 * course_sub_list into its own list.
 */
package com.ixrovik.trainfans.ERP.Class.Model;

import com.ixrovik.trainfans.Base.BaseResponse;
import java.util.ArrayList;

public class ClassCourseList extends BaseResponse {
    public String lession_class; //科目类型 1 - 一对一 2 - 一对多
    public ArrayList<ClassCourse> course_sub_list = new ArrayList<>();
}
