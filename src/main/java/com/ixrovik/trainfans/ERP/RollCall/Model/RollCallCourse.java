package com.ixrovik.trainfans.ERP.RollCall.Model;

public class RollCallCourse {
    public String course_id;
    public String sign_nstatus;
    public String sign_desc;
    public String sign_desc_color;
    public String excute_name;
    public String excute_charge_type;
    public String sign_num;
    public String apply_num;
    public String time_desc;
    public String term_begin_real_time;
    public String this_term;
}
