/*
 * One year entry: year_code plus its month_list, which starts as an empty list.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.Model;

import java.util.ArrayList;

public class YearRecord {
    public String year_code;
    public ArrayList<MonthRecord> month_list = new ArrayList<>();
}
