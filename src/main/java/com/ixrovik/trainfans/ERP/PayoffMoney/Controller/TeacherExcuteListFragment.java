package com.ixrovik.trainfans.ERP.PayoffMoney.Controller;

import com.ixrovik.trainfans.Base.BaseFragment;

public class TeacherExcuteListFragment extends BaseFragment {
    public TeacherExcuteListFragment(String monthCode, String memberId) {
    }

    public void refresh() {
    }

    public void setQueryExcuteName(String name) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void lazyLoad() {
    }
}
