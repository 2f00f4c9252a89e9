package com.ixrovik.trainfans.ERP.Class.Controller;

import com.ixrovik.trainfans.Base.BaseFragment;

public class ClassCourseListFragment extends BaseFragment {
    public ClassCourseListFragment(String excuteId) {
    }

    public void refresh() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void lazyLoad() {
    }
}
