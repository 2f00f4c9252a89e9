package com.ixrovik.trainfans.ERP.RollCall.Model;

public class RollCallStudentDetail {
    public String sub_id;
    public String targe_sign_nstatus;
    public String s_real_name;
    public String sign_nstatus_desc;
    public String sex;
}
