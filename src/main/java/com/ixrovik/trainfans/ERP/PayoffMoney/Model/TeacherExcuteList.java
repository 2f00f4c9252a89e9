/*
 * Response model holding a month's term and reward summary as strings, plus excute_list, a list of
 * ClassInfo entries that starts empty rather than null.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Model;

import com.ixrovik.trainfans.Base.BaseResponse;
import com.ixrovik.trainfans.ERP.Class.Model.ClassInfo;

import java.util.ArrayList;

public class TeacherExcuteList extends BaseResponse{
    public String month_code;
    public String term_desc;
    public String sign_term;
    public String total_term;
    public String salary_desc;
    public String sign_reward;

    public ArrayList<ClassInfo> excute_list = new ArrayList<>();
}
