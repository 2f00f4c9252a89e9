package com.ixrovik.trainfans.ERP.Teacher.Model;

import com.ixrovik.trainfans.ERP.StudentList.Model.Student;

public class TeacherStudent extends Student {
}
