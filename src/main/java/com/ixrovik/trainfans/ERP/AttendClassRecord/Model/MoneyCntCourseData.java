/*
 * Figures for one class and subject; every count is held as a String.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.Model;

public class MoneyCntCourseData {
    public String lession_class;
    public String subject_name;
    public String sign_term;
    public String total_term;
    public String sign_num;
    public String apply_num;
}
