/*
 * Shows a paged, pull-to-refresh list of sent message records and opens the receiver list for a
 * tapped record. A RefreshableRecyclerView built in initViews resets mPage to 1 on refresh and
 * increments it on load-more, and both paths call loadData. loadData's request reports back to
 * this activity as an rx Observer. onNext merges each page into mMessageHistory and feeds the
 * adapter, while onCompleted and onError stop the refresh indicator.
 */
package com.ixrovik.trainfans.ERP.GroupSendMsg.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.ERP.GroupSendMsg.Model.MessageHistory;
import com.ixrovik.trainfans.ERP.GroupSendMsg.Model.MessageHistoryList;
import com.ixrovik.trainfans.ERP.GroupSendMsg.View.MsgHistoryAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import rx.Observer;

/**
 * 消息记录主页
 */
public class MsgRecordListAct extends BaseActivity implements Observer<MessageHistoryList> {

    @Bind(R.id.container_layout)
    RelativeLayout mContainer;

    /**
     * Backing list shared with the adapter, so appending here and then notifying the adapter is
     * how new rows appear.
     */
    ArrayList<MessageHistory> mMessageHistory = new ArrayList<>();
    RefreshableRecyclerView mRefreshableRecyclerView;
    MsgHistoryAdapter mAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views bound before super.onCreate, so mContainer is already set if
        // the base class's creation steps use it.
        setContentView(R.layout.activity_erp_studentlist_home);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override protected void initVariables() {

    }

    @Override protected void initViews(Bundle saveInstanceStatus) {
        super.initViews(saveInstanceStatus);

        mCenterTitle.setText("消息记录");
        showBackButton();

        mRefreshableRecyclerView = new RefreshableRecyclerView(this, new RefreshableRecyclerView
                .RefreshCallback() {
            @Override public void refresh() {
                mPage = 1;
                loadData();
            }

            @Override public void loadMore() {
                mPage++;
                loadData();
            }
        });
        mContainer.addView(mRefreshableRecyclerView.getView());
        mRefreshableRecyclerView.autoRefresh();
    }

    @Override protected void loadData() {
        ApiProvider.getInstance().requestMessageHistory(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override public void onCompleted() {
        // Stops the refresh indicator 100 ms later through mHandler; onError does the same, so the
        // indicator ends whether the load succeeded or failed.
        mHandler.postDelayed(new Runnable() {
            @Override public void run() {
                mRefreshableRecyclerView.setRefreshing(false);
            }
        }, 100);
    }

    @Override public void onError(Throwable e) {
        // Errors go to the shared Retrofit error handler first, then the indicator is stopped as
        // on completion.
        RetrofitSingleton.handleError(e, this);
        mHandler.postDelayed(new Runnable() {
            @Override public void run() {
                mRefreshableRecyclerView.setRefreshing(false);
            }
        }, 100);
    }

    @Override public void onNext(MessageHistoryList messageHistoryList) {
        // Page 1 replaces the list and later pages append: a refresh returning 10 records leaves
        // 10 rows, and a following load-more returning 4 makes 14.
        if (this.mPage == 1) {
            mMessageHistory.clear();
        }
        mMessageHistory.addAll(messageHistoryList.dynamic_list);
        setApapter();

        // A page shorter than 10 is taken as the last one: 4 records turns load-more off, exactly
        // 10 leaves it on.
        if (messageHistoryList.dynamic_list.size() < 10) {
            mAdapter.canLoadMore(false);
        } else {
            mAdapter.canLoadMore(true);
        }
    }

    private void setApapter() {
        // The adapter is created once, on the first page, with its load-more and item-click
        // listeners; later pages only notify it.
        if (mAdapter == null) {
            mAdapter = new MsgHistoryAdapter(this, mMessageHistory);
            mAdapter.setLoadMoreListener(() -> {
                mPage++;
                loadData();
            });
            mRefreshableRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(MsgRecordListAct.this, MessageReceiverListAct
                            .class);
                    // The clicked position indexes mMessageHistory directly, and that record's
                    // dynamic_id goes to the receiver list screen.
                    intent.putExtra("dynamic_id", mMessageHistory.get(position).dynamic_id);
                    startActivity(intent);
                }
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override protected void cancleSearch() {
        super.cancleSearch();
    }

    @Override protected void onRightManagerBtClick() {
        super.onRightManagerBtClick();

        // The right-hand header button opens the search view.
        showSearchView(true);
    }
}
