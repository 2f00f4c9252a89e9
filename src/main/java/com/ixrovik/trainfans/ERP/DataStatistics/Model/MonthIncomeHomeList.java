/*
 * Holds two lists, one of MonthIncome items and one of MonthIncomSheet items, which the
 * constructor creates empty so neither field starts out null.
 */
package com.ixrovik.trainfans.ERP.DataStatistics.Model;

import java.util.ArrayList;

public class MonthIncomeHomeList {
    public ArrayList<MonthIncome> income_list;
    public ArrayList<MonthIncomSheet> sheet_list;

    public MonthIncomeHomeList() {
        this.income_list = new ArrayList<>();
        this.sheet_list = new ArrayList<>();
    }
}
