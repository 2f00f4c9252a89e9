package com.ixrovik.trainfans.ERP.Class.Controller;

import com.ixrovik.trainfans.Base.BaseActivity;

public class ClassHomeListAct extends BaseActivity {
    @Override
    protected void initVariables() {
    }

    @Override
    protected void loadData() {
    }
}
