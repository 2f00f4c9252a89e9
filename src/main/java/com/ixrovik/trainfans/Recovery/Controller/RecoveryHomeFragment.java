package com.ixrovik.trainfans.Recovery.Controller;

import com.ixrovik.trainfans.Base.BaseFragment;

public class RecoveryHomeFragment extends BaseFragment {

    @Override
    protected void initView() {
    }

    @Override
    protected void lazyLoad() {
    }
}
