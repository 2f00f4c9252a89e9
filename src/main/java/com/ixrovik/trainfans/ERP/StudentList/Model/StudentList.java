package com.ixrovik.trainfans.ERP.StudentList.Model;

import com.ixrovik.trainfans.Base.BaseResponse;
import java.util.ArrayList;

public class StudentList extends BaseResponse {
    public ArrayList<Student> student_list = new ArrayList<>();
}
