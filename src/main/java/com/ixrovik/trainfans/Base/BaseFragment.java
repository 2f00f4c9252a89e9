/*
 * Fragment base that runs initView from onActivityCreated and loads data only once the fragment is
 * set up and visible. tryLoad checks both conditions and is called from onActivityCreated and
 * setUserVisibleHint, whichever comes later.
 */
package com.ixrovik.trainfans.Base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 懒加载: initView 每个实例只调一次; 视图已建且可见时 initData + lazyLoad 只调一次.
 */
public abstract class BaseFragment extends Fragment {

    public View mView;
    /**
     * Not set in this class; a subclass must set it to true, for example when creating its view,
     * or tryLoad never loads.
     */
    protected boolean isCreateView;
    protected int mPage = 1;

    private boolean isInitView;
    private boolean isLoaded;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isInitView) {
            isInitView = true;
            initView();
        }
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may arrive before the view exists; tryLoad then does nothing, and
        // onActivityCreated tries again.
        if (isVisibleToUser) tryLoad();
    }

    private void tryLoad() {
        if (isInitView && isCreateView && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            initData();
            lazyLoad();
        }
    }

    protected abstract void initView();

    protected abstract void lazyLoad();

    protected void initData() {
    }
}
