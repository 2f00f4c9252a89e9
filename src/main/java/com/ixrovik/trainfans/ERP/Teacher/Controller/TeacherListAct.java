package com.ixrovik.trainfans.ERP.Teacher.Controller;

import com.ixrovik.trainfans.Base.BaseActivity;

public class TeacherListAct extends BaseActivity {
    @Override
    protected void initVariables() {
    }

    @Override
    protected void loadData() {
    }
}
