/*
 * Wraps subject_list, which starts empty rather than null.
 */
package com.ixrovik.trainfans.ERP.Teacher.Model;

import java.util.ArrayList;

public class TeacherLessionList {
  public ArrayList<TeacherLession> subject_list = new ArrayList<>();
}
