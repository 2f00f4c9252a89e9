package com.ixrovik.trainfans.ERP.PayoffMoney.Model;

public class TeacherMoney {
    public String member_id;
    public String sex;
    public String real_name;
    public String skill_subject_desc;
    public String sign_term;
    public String total_term;
    public String sign_reward;
}
