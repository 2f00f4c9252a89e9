/*
 * Holds one month's entry as month_code, month_desc and month_data strings.
 */
package com.ixrovik.trainfans.ERP.DataStatistics.Model;

public class MonthIncomSheet {
    public String month_code;
    public String month_desc;
    public String month_data;
}
