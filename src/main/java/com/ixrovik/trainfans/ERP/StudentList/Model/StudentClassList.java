/*
 * Response whose excute_list the constructor starts empty rather than null.
 */
package com.ixrovik.trainfans.ERP.StudentList.Model;

import com.ixrovik.trainfans.Base.BaseResponse;

import java.util.ArrayList;

public class StudentClassList extends BaseResponse {

  public ArrayList<StudentClass> excute_list ;

  public StudentClassList(){
    super();
    excute_list = new ArrayList<>();
  }

}
