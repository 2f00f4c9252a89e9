package com.ixrovik.trainfans.ERP.Courses.View;

import android.content.Context;

import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherLession;
import com.ixrovik.trainfans.ERP.Teacher.View.TeacheCourseAdapter;

import java.util.ArrayList;

/**
 * Subject list of the course condition page; the same cards as TeacheCourseAdapter.
 */
public class CourseHomeAdapter extends TeacheCourseAdapter {
    public CourseHomeAdapter(Context context, ArrayList<TeacherLession> datas) {
        super(context, datas);
    }
}
