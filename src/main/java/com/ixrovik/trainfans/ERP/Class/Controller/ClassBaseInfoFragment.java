/*
 * Shows one class's basic information in a pull-to-refresh list loaded for a single execute id.
 * The id goes into the fragment arguments so onCreateView can read it back. lazyLoad relies on
 * initView having already created mRefreshableRecyclerView. Each refresh asks ApiProvider for the
 * class info, with this fragment as the observer. onNext updates the host activity's tab title and
 * rebuilds the adapter, while onCompleted and onError stop the refresh indicator.
 */
package com.ixrovik.trainfans.ERP.Class.Controller;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseBlankHeaderView;
import com.ixrovik.trainfans.Base.BaseFragment;
import com.ixrovik.trainfans.ERP.Class.Model.ClassInfo;
import com.ixrovik.trainfans.ERP.Class.View.ClassBaseInfoAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Observer;

/**
 * 班级基本信息: 科目, 班级名, 开课时间, 老师(机构) 或 上课计划(老师, 可修改), 每周上课时间.
 */
public class ClassBaseInfoFragment extends BaseFragment implements Observer<ClassInfo> {
    @Bind(R.id.container_layout) RelativeLayout mContainer;

    String mExcuteId;
    RefreshableRecyclerView mRefreshableRecyclerView;
    ClassBaseInfoAdapter mAdapter;

    public ClassBaseInfoFragment() {
    }

    /**
     * Stores the id both in the field and in a new arguments bundle under excute_id, which
     * onCreateView reads back; setArguments replaces any bundle set earlier.
     */
    public ClassBaseInfoFragment(String excuteId) {
        this.mExcuteId = excuteId;
        setArguments(new Bundle());
        getArguments().putString("excute_id", excuteId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and bound only while mView is null; later calls return the cached
        // view unchanged.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_basewith_recycleview, container, false);
            ButterKnife.bind(this, mView);
            // Taking the id from the arguments lets an instance built through the no-argument
            // constructor still get the id when its arguments bundle was restored.
            mExcuteId = getArguments().getString("excute_id");
        }
        // Set on every call, including when the cached view is returned.
        isCreateView = true;
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView() {
        // Only refresh is wired to a request; loadMore is empty, so this list never pages.
        mRefreshableRecyclerView = new RefreshableRecyclerView(getActivity(), new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public void refresh() {
                ClassBaseInfoFragment.this.refresh();
            }

            @Override
            public void loadMore() {
            }
        });
        mContainer.addView(mRefreshableRecyclerView.getView());
    }

    @Override
    protected void lazyLoad() {
        // Shows the refresh indicator first, then starts the request; onCompleted or onError
        // clears the indicator.
        mRefreshableRecyclerView.autoRefresh();
        refresh();
    }

    public void refresh() {
        ApiProvider.getInstance().getClassBaseInfo(this, mExcuteId);
    }

    @Override
    public void onCompleted() {
        mRefreshableRecyclerView.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        // Errors go to RetrofitSingleton.handleError with the activity, and then the indicator
        // stops, so a failed request does not leave it spinning.
        RetrofitSingleton.handleError(e, getActivity());
        mRefreshableRecyclerView.setRefreshing(false);
    }

    @Override
    public void onNext(ClassInfo classInfo) {
        ((ClassDetailAct) getActivity()).setTabTitle(classInfo);
        // 适配器只在构造时拿到 ClassInfo, 每次结果都新建
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("科目", "班级名称", "开课时间",
                UserInfoMangager.getIsInstitutionRole(getActivity()) ? "老师" : "上课计划"));
        // The four titles end with one chosen by UserInfoMangager.getIsInstitutionRole: 老师 for an
        // institution role, 上课计划 otherwise.
        mAdapter = new ClassBaseInfoAdapter(getActivity(), titles, classInfo);
        // A blank header view is attached before the adapter is handed to the list.
        mAdapter.setHeaderView(new BaseBlankHeaderView(getActivity()).getView());
        mRefreshableRecyclerView.setAdapter(mAdapter);
    }
}
