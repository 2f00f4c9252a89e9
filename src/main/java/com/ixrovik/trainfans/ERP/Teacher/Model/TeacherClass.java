package com.ixrovik.trainfans.ERP.Teacher.Model;

import com.ixrovik.trainfans.ERP.Class.Model.ClassInfo;

public class TeacherClass extends ClassInfo {
    public String lession_class;
}
