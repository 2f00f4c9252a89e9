package com.ixrovik.trainfans.UserCenter.Home.Controller;

import com.ixrovik.trainfans.Base.BaseFragment;

public class UsercenterHomeFragment extends BaseFragment {

    @Override
    protected void initView() {
    }

    @Override
    protected void lazyLoad() {
    }
}
