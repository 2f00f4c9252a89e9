/*
 * One date's group: the date_desc heading with its TeacherSign entries; AttendanceCheckAdapter
 * makes one section of each.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Model;

import java.util.ArrayList;

public class TeacherSignDate {
    public String date_desc;
    public ArrayList<TeacherSign> term_list = new ArrayList<>();
}
