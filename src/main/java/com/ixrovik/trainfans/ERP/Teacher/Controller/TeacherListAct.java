package com.ixrovik.trainfans.ERP.Teacher.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.melvetix.utils.TextUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.Base.BaseBlankHeaderView;
import com.ixrovik.trainfans.ERP.RollCall.Controller.RollCallHomeAct;
import com.ixrovik.trainfans.ERP.Teacher.Model.Teacher;
import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherList;
import com.ixrovik.trainfans.ERP.Teacher.View.TeacherAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import rx.Observer;

/**
 * 老师列表; isForHelperSign="1" 时点一个老师去代他签到
 */
public class TeacherListAct extends BaseActivity implements Observer<TeacherList> {
    @Bind(R.id.container_layout) RelativeLayout mContainer;
    RefreshableRecyclerView mRefreshableRecyclerView;
    TeacherAdapter mAdapter;
    ArrayList<Teacher> mTeacherList = new ArrayList<>();
    String mQuery = "";
    String mIsForHelperSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_erp_message_home);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        mIsForHelperSign = getIntent().getStringExtra("isForHelperSign");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mCenterTitle.setText(TextUtil.isEmpty(mIsForHelperSign) ? "老师" : "代他人签到");
        showBackButton();
        mRightManagerBt.setImageResource(R.drawable.icon_search_bt);
        mRefreshableRecyclerView = new RefreshableRecyclerView(this, new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public void refresh() {
                mPage = 1;
                loadData();
            }

            @Override
            public void loadMore() {
                mPage++;
                loadData();
            }
        });
        mContainer.addView(mRefreshableRecyclerView.getView());
        mRefreshableRecyclerView.autoRefresh();
    }

    @Override
    protected void loadData() {
        ApiProvider.getInstance().requestTeacherHomeList(this, mQuery, String.valueOf(mPage));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onRightManagerBtClick() {
        showSearchView(true);
    }

    @Override
    protected void startSearch(String key) {
        mQuery = key;
        mPage = 1;
        loadData();
    }

    @Override
    protected void cancleSearch() {
        super.cancleSearch();
        startSearch("");
    }

    @Override
    public void onCompleted() {
        mHandler.postDelayed(() -> mRefreshableRecyclerView.setRefreshing(false), 50);
    }

    @Override
    public void onError(Throwable e) {
        RetrofitSingleton.handleError(e, this);
        mRefreshableRecyclerView.setRefreshing(false);
    }

    @Override
    public void onNext(TeacherList teacherList) {
        if (mPage == 1) mTeacherList.clear();
        mTeacherList.addAll(teacherList.teacher_list);
        if (mAdapter == null) {
            mAdapter = new TeacherAdapter(this, mTeacherList);
            mAdapter.setHeaderView(new BaseBlankHeaderView(this).getView());
            if (!TextUtil.isEmpty(mIsForHelperSign)) {
                mAdapter.setOnItemClickListener((parent, view, position, id) -> {
                    Intent intent = new Intent(this, RollCallHomeAct.class);
                    intent.putExtra("helperSignTeacherId", mTeacherList.get(position).member_id);
                    startActivity(intent);
                });
            }
            mAdapter.setLoadMoreListener(() -> {
                mPage++;
                loadData();
            });
            mRefreshableRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.canLoadMore(teacherList.teacher_list.size() >= 10);
        mAdapter.notifyDataSetChanged();
    }
}
