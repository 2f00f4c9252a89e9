/*
 * Holds a finished roll call's detail, shown read-only by RollCallAdapter: session fields for info
 * rows and header, the remark, and per-student records.
 */
package com.ixrovik.trainfans.ERP.RollCall.Model;

import com.ixrovik.trainfans.Base.BaseResponse;

import java.util.ArrayList;

public class RollCallDetailList extends BaseResponse {
    public String course_id;
    public String sign_type;
    public String term_begin_real_time;
    public String excute_name;
    public String sign_reward;
    public String sign_type_desc;
    public String sign_remark;
    public String t_real_name;

    public ArrayList<RollCallStudentDetail> sub_list = new ArrayList<>();
}
