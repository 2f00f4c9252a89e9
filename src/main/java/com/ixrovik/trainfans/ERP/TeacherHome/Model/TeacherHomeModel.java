package com.ixrovik.trainfans.ERP.TeacherHome.Model;

import com.ixrovik.trainfans.Base.BaseResponse;

public class TeacherHomeModel extends BaseResponse {
    public String today_reward;
    public String total_reward;
    public String tomonth_reward;
}
