/*
 * Response model carrying a month's term and reward summary as strings, plus teacher_list, a
 * TeacherMoney list that starts empty rather than null.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Model;

import com.ixrovik.trainfans.Base.BaseResponse;

import java.util.ArrayList;

public class TeacherMoneyList extends BaseResponse{
    public String month_code;
    public String term_desc;
    public String sign_term;
    public String total_term;
    public String salary_desc;
    public String sign_reward;

    public ArrayList<TeacherMoney> teacher_list = new ArrayList<>();
}
