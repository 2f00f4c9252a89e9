package com.ixrovik.trainfans.ERP.PayoffMoney.Controller;

import com.ixrovik.trainfans.Base.BaseActivity;

public class HistoryMoneyAct extends BaseActivity {
    @Override
    protected void initVariables() {
    }

    @Override
    protected void loadData() {
    }
}
