/*
 * String fields for one course's sign-in record: names, charge type, total and signed counts, time
 * text, reward and sex.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Model;

public class TeacherSign {
    public String course_id;
    public String excute_name;
    public String excute_charge_type;
    public String total_num;
    public String sign_num;
    public String time_desc;
    public String sign_reward;
    public String real_name;
    public String sex;
}
