package com.ixrovik.trainfans.ERP.StudentList.Model;

public class StudentBuyClassRecord {
    public String subject_name;
    public String lession_class;
    public String total_price_real;
    public String apply_time;
}
