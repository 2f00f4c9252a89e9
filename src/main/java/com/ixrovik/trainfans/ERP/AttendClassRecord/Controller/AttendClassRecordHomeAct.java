package com.ixrovik.trainfans.ERP.AttendClassRecord.Controller;

import com.ixrovik.trainfans.Base.BaseActivity;

public class AttendClassRecordHomeAct extends BaseActivity {
    @Override
    protected void initVariables() {
    }

    @Override
    protected void loadData() {
    }
}
