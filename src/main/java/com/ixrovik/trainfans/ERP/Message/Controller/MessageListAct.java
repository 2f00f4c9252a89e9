package com.ixrovik.trainfans.ERP.Message.Controller;

import com.ixrovik.trainfans.Base.BaseActivity;

public class MessageListAct extends BaseActivity {
    @Override
    protected void initVariables() {
    }

    @Override
    protected void loadData() {
    }
}
