/*
 * Paged, searchable list of classes for the logged-in member or, when helperSignTeacherId is
 * given, for that teacher. The isForSign intent extra picks the mode: when it is empty a tap opens
 * ClassDetailAct, otherwise a tap opens DoRollCallAct to sign in by class. Pull-to-refresh,
 * load-more and search all share mPage and mQuery, and each one resets or advances mPage before
 * calling loadData. onNext clears mClassesList only for page 1, appends the page, and leaves
 * load-more on only when the page held at least 10 classes.
 */
package com.ixrovik.trainfans.ERP.Class.Controller;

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
import com.ixrovik.trainfans.ERP.Class.Model.ClassInfo;
import com.ixrovik.trainfans.ERP.Class.Model.ClassList;
import com.ixrovik.trainfans.ERP.Class.View.ClassAdapter;
import com.ixrovik.trainfans.ERP.RollCall.Controller.DoRollCallAct;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import rx.Observer;

/**
 * 班级列表: 点班级进班级详情; isForSign="1" 时点班级按班级签到 (可代 helperSignTeacherId 签)
 */
public class ClassHomeListAct extends BaseActivity implements Observer<ClassList> {
    @Bind(R.id.container_layout) RelativeLayout mContainer;
    RefreshableRecyclerView mRefreshableRecyclerView;
    ClassAdapter mAdapter;
    ArrayList<ClassInfo> mClassesList = new ArrayList<>();
    String mQuery = "";
    String mIsForSign;
    String mHelperSignTeacherId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view and the ButterKnife binding are set up before super.onCreate, so the
        // views are bound by the time BaseActivity's onCreate runs.
        setContentView(R.layout.activity_erp_message_home);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        mIsForSign = getIntent().getStringExtra("isForSign");
        mHelperSignTeacherId = getIntent().getStringExtra("helperSignTeacherId");
        // Normalised to an empty string, so neither loadData nor the extra passed in openClass
        // ever carries null.
        if (mHelperSignTeacherId == null) mHelperSignTeacherId = "";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A missing or empty isForSign gives the plain title. Any non-empty value, not only "1",
        // switches to sign-in mode here and in openClass.
        mCenterTitle.setText(TextUtil.isEmpty(mIsForSign) ? "班级" : "按班级签到");
        showBackButton();
        mRightManagerBt.setImageResource(R.drawable.icon_search_bt);
        mRefreshableRecyclerView = new RefreshableRecyclerView(this, new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public void refresh() {
                // Refresh restarts from page 1, while loadMore advances the page before it
                // requests.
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
        // 代签时列出被代老师的班级
        String memberId = TextUtil.isEmpty(mHelperSignTeacherId) ? UserInfoMangager.getLoginMemberId(this) : mHelperSignTeacherId;
        // Sends the query, the page as a string and the chosen member id, with this activity
        // observing the result.
        ApiProvider.getInstance().getClassHomeList(this, mQuery, String.valueOf(mPage), memberId);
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
        // A new search restarts at page 1, so onNext replaces the list instead of appending to it.
        mQuery = key;
        mPage = 1;
        loadData();
    }

    @Override
    protected void cancleSearch() {
        super.cancleSearch();
        // Cancelling runs a search with an empty query, which reloads page 1 without a filter.
        startSearch("");
    }

    @Override
    public void onCompleted() {
        // The refresh flag is cleared 50 ms later through mHandler instead of at once.
        mHandler.postDelayed(() -> mRefreshableRecyclerView.setRefreshing(false), 50);
    }

    @Override
    public void onError(Throwable e) {
        RetrofitSingleton.handleError(e, this);
        mRefreshableRecyclerView.setRefreshing(false);
    }

    @Override
    public void onNext(ClassList classList) {
        // Example: page 1 with 10 classes clears the list, which then holds 10. Load-more then
        // fetches page 2 with 4 classes, giving 14, and load-more turns off because 4 is below 10.
        if (mPage == 1) mClassesList.clear();
        mClassesList.addAll(classList.excute_list);
        if (mAdapter == null) {
            mAdapter = new ClassAdapter(this, mClassesList);
            mAdapter.setHeaderView(new BaseBlankHeaderView(this).getView());
            // The click uses position directly as an index into mClassesList.
            mAdapter.setOnItemClickListener((parent, view, position, id) -> openClass(mClassesList.get(position)));
            // The adapter's own load-more trigger advances mPage the same way the list's loadMore
            // callback does.
            mAdapter.setLoadMoreListener(() -> {
                mPage++;
                loadData();
            });
            mRefreshableRecyclerView.setAdapter(mAdapter);
        }
        // A page with fewer than 10 entries is treated as the last page.
        mAdapter.canLoadMore(classList.excute_list.size() >= 10);
        mAdapter.notifyDataSetChanged();
    }

    void openClass(ClassInfo info) {
        Intent intent;
        if (TextUtil.isEmpty(mIsForSign)) {
            intent = new Intent(this, ClassDetailAct.class);
            intent.putExtra("excuteId", info.excute_id);
        } else {
            // 按班级签到: DoRollCallAct 把 courseId 当作班级ID
            intent = new Intent(this, DoRollCallAct.class);
            intent.putExtra("courseId", info.excute_id);
            intent.putExtra("isSignClass", "1");
            // Passes the normalised helper id, which is an empty string when no teacher is being
            // signed for.
            intent.putExtra("helperSignTeacherId", mHelperSignTeacherId);
        }
        startActivity(intent);
    }
}
