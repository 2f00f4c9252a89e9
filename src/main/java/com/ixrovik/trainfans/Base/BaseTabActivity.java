package com.ixrovik.trainfans.Base;

import com.ixrovik.trainfans.Base.BaseActivity;

public class BaseTabActivity extends BaseActivity {
    @Override
    protected void initVariables() {
    }

    @Override
    protected void loadData() {
    }
}
