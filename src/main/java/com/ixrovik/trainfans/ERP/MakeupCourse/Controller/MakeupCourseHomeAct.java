package com.ixrovik.trainfans.ERP.MakeupCourse.Controller;

import com.ixrovik.trainfans.Base.BaseActivity;

public class MakeupCourseHomeAct extends BaseActivity {
    @Override
    protected void initVariables() {
    }

    @Override
    protected void loadData() {
    }
}
