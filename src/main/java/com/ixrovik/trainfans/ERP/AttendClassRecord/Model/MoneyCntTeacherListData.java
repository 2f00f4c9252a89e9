/*
 * One teacher's name, sex and total counts as strings, with per-subject rows; isOpen is a separate
 * boolean that starts false.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.Model;

import java.util.ArrayList;

public class MoneyCntTeacherListData {
    public String sex;
    public String real_name;
    public String t_sign_term;
    public String t_total_term;
    public String t_sign_num;
    public String t_apply_num;
    public ArrayList<MoneyCntCourseData> subject_list = new ArrayList<>();
    public boolean isOpen;
}
