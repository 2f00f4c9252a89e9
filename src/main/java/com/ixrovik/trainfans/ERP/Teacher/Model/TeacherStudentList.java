/*
 * Wraps student_list, which starts empty rather than null on a new instance.
 */
package com.ixrovik.trainfans.ERP.Teacher.Model;

import java.util.ArrayList;

public class TeacherStudentList {
  public ArrayList<TeacherStudent> student_list = new ArrayList<>();
}
