/*
 * One day's group: its label, two count strings, and the lessons held that day.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.Model;

import java.util.ArrayList;

public class AttendRecordTermList {
    public String date_desc;
    public String sign_term;
    public String total_term;
    public ArrayList<AttendReocrdTerm> term_list = new ArrayList<>();
}
