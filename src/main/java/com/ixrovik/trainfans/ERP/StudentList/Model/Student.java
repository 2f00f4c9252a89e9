/*
 * Holds one student as plain public string fields. isBoy is the only value derived from them.
 */
package com.ixrovik.trainfans.ERP.StudentList.Model;

public class Student {

  public String member_id ;
  public String real_name ;
  public String mobile ;
  public String sex ;
  public String nstatus ;
  public String pass_term ;
  public String signed_term ;
  public String total_term ;
  public String remind_flag ;
  public String relation_id ;

  /**
   * True only when sex is exactly "male". Null, other casing or any other text gives false.
   */
  public boolean isBoy(){
    return "male".equals(sex)? true : false;
  }

}
