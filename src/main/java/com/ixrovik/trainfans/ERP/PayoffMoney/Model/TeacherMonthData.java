/*
 * One month's entry with its description, signed and total terms, and reward, all as strings.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Model;

public class TeacherMonthData {
    public String month_code;
    public String month_desc;
    public String sign_term;
    public String total_term;
    public String sign_reward;
}
