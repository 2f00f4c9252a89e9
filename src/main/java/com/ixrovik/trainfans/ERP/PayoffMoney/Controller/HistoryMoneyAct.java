/*
 * Shows one teacher's pay history as years that contain months, loaded in one request with no
 * paging. member_id arrives in the starting intent and goes both to the request and to the detail
 * screen. Each response replaces the year list. The adapter is made once, and a month tap opens
 * TeacherMoneyCountDetailAct for that month.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.melvetix.utils.TimeUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherMonthData;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherSignYearData;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherSignYearList;
import com.ixrovik.trainfans.ERP.PayoffMoney.View.PayHistoryListAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import rx.Observer;

/** A teacher's pay by year and month (12102303); a month opens its records. */
public class HistoryMoneyAct extends BaseActivity implements Observer<TeacherSignYearList> {

    @Bind(R.id.container_layout)
    RelativeLayout mContainer;

    RefreshableRecyclerView mRefreshableRecyclerView;
    PayHistoryListAdapter mAdapter;
    ArrayList<TeacherSignYearData> mYearList = new ArrayList<>();
    String mMemberId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_history_money_layout);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        // getStringExtra returns null when the extra is absent, and that null then goes into the
        // request.
        mMemberId = getIntent().getStringExtra("member_id");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mCenterTitle.setText("历史记录");
        showBackButton();
        mRefreshableRecyclerView = new RefreshableRecyclerView(this, new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public void refresh() {
                // Refresh reloads everything; loadMore is empty because the whole history comes in
                // one response.
                loadData();
            }

            @Override
            public void loadMore() {
            }
        });
        mContainer.addView(mRefreshableRecyclerView.getView());
        mRefreshableRecyclerView.autoRefresh();
    }

    @Override
    protected void loadData() {
        // This class never changes mPage, so every request asks for the same page.
        ApiProvider.getInstance().requestHistoryRecordList(this, mMemberId, String.valueOf(mPage));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onCompleted() {
        mRefreshableRecyclerView.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        mRefreshableRecyclerView.setRefreshing(false);
        RetrofitSingleton.handleError(e, this);
    }

    @Override
    public void onNext(TeacherSignYearList yearList) {
        // Each response replaces the whole list instead of appending, which matches the
        // single-request load.
        mYearList.clear();
        mYearList.addAll(yearList.year_list);
        if (mAdapter == null) {
            mAdapter = new PayHistoryListAdapter(this, mYearList);
            // id is the year's index, position the month's index in that year
            mAdapter.setOnItemClickListener((parent, view, position, id) -> {
                // For example, tapping the third month of the first year gives id 0 and position
                // 2.
                TeacherMonthData month = mYearList.get((int) id).month_list.get(position);
                Intent intent = new Intent(this, TeacherMoneyCountDetailAct.class);
                intent.putExtra("month_code", month.month_code);
                intent.putExtra("member_id", mMemberId);
                // The key teacherName carries the month label from TimeUtil.formatMonthText.
                intent.putExtra("teacherName", TimeUtil.formatMonthText(month.month_code));
                startActivity(intent);
            });
            mRefreshableRecyclerView.setAdapter(mAdapter);
        } else {
            // mYearList was refilled in place above, so later responses only need a notify.
            mAdapter.notifyDataSetChanged();
        }
    }
}
