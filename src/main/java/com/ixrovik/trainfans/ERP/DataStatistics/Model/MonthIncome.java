/*
 * One subject row with subject_name, lession_class, amount_data and prop_data, all stored as
 * strings.
 */
package com.ixrovik.trainfans.ERP.DataStatistics.Model;

public class MonthIncome {
    public String subject_name;
    public String lession_class;
    public String amount_data;
    public String prop_data;
}
