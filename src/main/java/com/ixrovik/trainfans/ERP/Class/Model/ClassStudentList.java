/*
 * Response model listing Student entries in local_student_list, which starts as an empty list.
 */
package com.ixrovik.trainfans.ERP.Class.Model;

import com.ixrovik.trainfans.Base.BaseResponse;
import com.ixrovik.trainfans.ERP.StudentList.Model.Student;
import java.util.ArrayList;

public class ClassStudentList extends BaseResponse {
    public ArrayList<Student> local_student_list = new ArrayList<>();
}
