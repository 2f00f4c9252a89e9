/*
 * One year_code with its months; HistoryMoneyAct indexes month_list by the tapped position.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Model;

import java.util.ArrayList;

public class TeacherSignYearData {
    public String year_code;
    public ArrayList<TeacherMonthData> month_list = new ArrayList<>();
}
