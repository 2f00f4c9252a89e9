/*
 * Shows a paged history of attendance records grouped by year, each year holding a list of months.
 * A RefreshableRecyclerView in the bound container resets or advances the shared page counter and
 * calls loadData. loadData passes this activity as the Observer, so onNext, onError and
 * onCompleted receive the result. onNext fills the list shared with the adapter. Picking a month
 * opens AttendClassRecordHomeAct with that month's code and description.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.Controller;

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
import com.ixrovik.trainfans.ERP.AttendClassRecord.Model.RecordHistoryList;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Model.YearRecord;
import com.ixrovik.trainfans.ERP.AttendClassRecord.View.AttendRecordHistoryAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import rx.Observer;

public class AttendRecordHistoryListAct extends BaseActivity implements Observer<RecordHistoryList> {

    @Bind(R.id.container_layout)
    RelativeLayout mContainer;

    @Bind(R.id.rlv_paymoney)
    RelativeLayout mBottomLayout;

    RefreshableRecyclerView mRefreshableRecyclerView;
    AttendRecordHistoryAdapter mAdapter;

    ArrayList<YearRecord> mRecordList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and bindings are set up before super.onCreate, so the bound fields are ready for
        // anything the base onCreate runs.
        setContentView(R.layout.activity_nopayedlist_act);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * There is nothing to read from the intent, because the history is requested by page number
     * alone.
     */
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mCenterTitle.setText("历史记录");
        showBackButton();
        // Refresh restarts at page 1 and loadMore moves to the next page. onNext checks for page 1
        // to decide between clearing the list and appending to it.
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

        // The bottom bar of the layout has no role on this screen and is hidden.
        mBottomLayout.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // Only the page number, as a string, is sent. The response arrives through this activity's
        // Observer methods.
        ApiProvider.getInstance().requestHistoryAttendRecordList(this, mPage + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    final void stopRefreshing() {
        mRefreshableRecyclerView.setRefreshing(false);
    }

    @Override
    public void onCompleted() {
        // The refresh indicator is turned off 50 ms after completion, through the base mHandler.
        mHandler.postDelayed(() -> stopRefreshing(), 50);
    }

    @Override
    public void onError(Throwable e) {
        // On error the indicator stops immediately, and RetrofitSingleton handles the throwable
        // with this activity.
        stopRefreshing();
        RetrofitSingleton.handleError(e, this);
    }

    @Override
    public void onNext(RecordHistoryList recordHistoryList) {
        // The first page replaces the year list and later pages append. year_list must be
        // non-null, or addAll throws NullPointerException.
        if (mPage == 1)
            mRecordList.clear();
        mRecordList.addAll(recordHistoryList.year_list);
        setApapter();
    }

    private void setApapter() {
        // The adapter is created once over mRecordList itself, so new pages only need a
        // notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new AttendRecordHistoryAdapter(this, mRecordList);
            mRefreshableRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                openMonthRecord(parent, view, position, id);
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    // id carries the year index, position the month index within that year
    final void openMonthRecord(AdapterView parent, View view, int position, long id) {
        // For example, id 1 and position 2 open the third month of the second year in mRecordList.
        // Both indexes must be in range, or get throws IndexOutOfBoundsException.
        Intent intent = new Intent(this, AttendClassRecordHomeAct.class);
        intent.putExtra("monthCode", mRecordList.get((int) id).month_list.get(position).month_code);
        intent.putExtra("monthDesc", mRecordList.get((int) id).month_list.get(position).month_desc);
        startActivity(intent);
    }

    /**
     * These two overrides defer entirely to BaseActivity.
     */
    @Override
    protected void cancleSearch() {
        super.cancleSearch();
    }

    @Override
    protected void onRightManagerBtClick() {
        super.onRightManagerBtClick();
    }
}
