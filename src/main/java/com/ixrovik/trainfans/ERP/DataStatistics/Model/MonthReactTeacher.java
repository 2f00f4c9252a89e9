/*
 * One teacher row: real_name, sex and mobile, plus amount_data and prop_data strings.
 */
package com.ixrovik.trainfans.ERP.DataStatistics.Model;

public class MonthReactTeacher {
    public String real_name;
    public String sex;
    public String amount_data;
    public String prop_data;
    public String mobile;
}
