package com.ixrovik.trainfans.ERP.Teacher.Model;

import java.util.ArrayList;

public class TeacherList {
    public ArrayList<Teacher> teacher_list = new ArrayList<>();
}
