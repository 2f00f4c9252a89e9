/*
 * Describes one class a student is enrolled in, with its teacher lessons held in lession_list. The
 * constructor creates that list empty, so both getters work on a new instance without a null
 * check.
 */
package com.ixrovik.trainfans.ERP.StudentList.Model;

import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherLession;

import java.util.ArrayList;

public class StudentClass {

  public String excute_id ;
  public String excute_name ;
  public String excute_select_flag ;
  public String apply_id ;
  public String lession_class ;
  public String subject_id ;
  public String subject_name ;
  public String remain_term ;
  public String member_id ;
  public ArrayList<TeacherLession> lession_list ;

  public StudentClass(){
    super();
    lession_list = new ArrayList<>();
  }

  /**
   * Joins every lesson's real_name with no separator. An empty list gives "", and a null real_name
   * adds the text "null".
   */
  public String getTeacherName(){
    String name = "";

    for(TeacherLession tc : lession_list ){
      name = name + tc.real_name ;
    }

    return name;
  }

  /**
   * Uses the first lesson's sex, or "male" when the list is empty.
   */
  public String getTeacherSex(){
    return lession_list.size() > 0? lession_list.get(0).sex : "male";
  }

}
