package com.ixrovik.trainfans.ERP.Teacher.Model;

import java.util.ArrayList;

public class TeacherClassList {
    public ArrayList<TeacherClass> excute_list = new ArrayList<>();
}
