package com.ixrovik.trainfans.ERP.CourseSchedule.Controller;

import com.ixrovik.trainfans.Base.BaseActivity;

public class CourseScheduleAct extends BaseActivity {
    @Override
    protected void initVariables() {
    }

    @Override
    protected void loadData() {
    }
}
