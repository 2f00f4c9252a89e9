/*
 * Lists one month's attendance records grouped by date, loaded page by page, or that month's
 * unsigned lessons from a single request. The month comes from intent extras or defaults to the
 * current one. Segment clicks and pull-to-refresh reset mPage and call loadData, which picks the
 * request from isNoAttend. Results come back through this activity's Observer methods. onNext
 * merges each page into mRecordList and refreshes the shared adapter, onCompleted stops the
 * refresh indicator, and onError goes to RetrofitSingleton.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.melvetix.utils.TextUtil;
import com.melvetix.utils.TimeUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Model.AttendRecordHomeList;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Model.AttendRecordTermList;
import com.ixrovik.trainfans.ERP.AttendClassRecord.View.AttendClassHomeAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;
import java.util.Date;

import rx.Observer;

/**
 * 某月上课记录(按日期分组, 分页) / 未点名课节; 进入历史月份和课节核算
 */
public class AttendClassRecordHomeAct extends BaseActivity implements Observer<AttendRecordHomeList> {

    @Bind(R.id.container_layout)
    RelativeLayout mContainer;

    @Bind(R.id.tv_month)
    TextView mMonthText;

    @Bind(R.id.tv_attend_count)
    TextView mAttendCount;

    RefreshableRecyclerView mRefreshableRecyclerView;
    AttendClassHomeAdapter mAdapter;
    ArrayList<AttendRecordTermList> mRecordList = new ArrayList<>();
    /**
     * Sent with both list requests and passed to AttendCountAct as month_code.
     */
    String mMonthCode;
    String mMonthDesc;
    boolean isNoAttend;
    /**
     * Whether the last loaded page looked full; loadMore only asks for another page when this is
     * set.
     */
    boolean canLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_attendclass_record_home);
        ButterKnife.bind(this);
        // Binding before super.onCreate fills the title fields through this class's binder, so
        // BaseActivity skips its own title binding.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        mMonthCode = getIntent().getStringExtra("monthCode");
        mMonthDesc = getIntent().getStringExtra("monthDesc");
        if (TextUtil.isEmpty(mMonthCode)) {
            // Without extras, the current month is used, and its label is derived from the code
            // below.
            mMonthCode = TimeUtil.formatMonth(new Date());
        }
        if (TextUtil.isEmpty(mMonthDesc)) {
            mMonthDesc = TimeUtil.formatMonthText(mMonthCode);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        showBackButton();
        // Starts on the left choice, which matches isNoAttend starting false.
        showSegmentControl("上课记录", "未点名");
        // Assumes this layout has the right icon; a null mRightManagerBt would fail here.
        mRightManagerBt.setImageResource(R.drawable.icon_nav_history);
        mMonthText.setText(mMonthDesc);
        mAttendCount.setOnClickListener(v -> {
            Intent intent = new Intent(this, AttendCountAct.class);
            intent.putExtra("month_code", mMonthCode);
            startActivity(intent);
        });
        mRefreshableRecyclerView = new RefreshableRecyclerView(this, new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public void refresh() {
                mPage = 1;
                loadData();
            }

            @Override
            public void loadMore() {
                // 未点名列表不分页
                if (canLoadMore) {
                    mPage++;
                    loadData();
                }
            }
        });
        mContainer.addView(mRefreshableRecyclerView.getView());
        mRefreshableRecyclerView.autoRefresh();
    }

    @Override
    protected void loadData() {
        if (isNoAttend) {
            // The raw cast lets this observer be passed for the unsigned-lesson request; onNext
            // reads that result as an AttendRecordHomeList.
            ApiProvider.getInstance().requestNoAttendRecordList((Observer) this, mMonthCode);
        } else {
            ApiProvider.getInstance().requestAttendRecordHomeList(this, mMonthCode, String.valueOf(mPage));
        }
    }

    @Override
    protected void onSegmentLeftClick() {
        super.onSegmentLeftClick();
        // super restyles the segment; the mode and page are then reset before reloading.
        isNoAttend = false;
        mPage = 1;
        loadData();
    }

    @Override
    protected void onSegmentRightClick() {
        super.onSegmentRightClick();
        isNoAttend = true;
        mPage = 1;
        loadData();
    }

    @Override
    protected void onRightManagerBtClick() {
        super.onRightManagerBtClick();
        startActivity(new Intent(this, AttendRecordHistoryListAct.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onCompleted() {
        mHandler.postDelayed(() -> mRefreshableRecyclerView.setRefreshing(false), 50);
    }

    @Override
    public void onError(Throwable e) {
        RetrofitSingleton.handleError(e, this);
    }

    @Override
    public void onNext(AttendRecordHomeList list) {
        // Page 1 replaces the whole list; later pages append to it.
        if (mPage == 1) {
            mRecordList.clear();
        }
        // Counted before any merge, so the total covers the whole page even when its first group
        // moves into the previous one.
        int termCnt = 0;
        for (AttendRecordTermList date : list.date_list) {
            termCnt += date.term_list.size();
        }
        // 跨页的同一天并入已有的分组
        if (!mRecordList.isEmpty() && !list.date_list.isEmpty()
                && mRecordList.get(mRecordList.size() - 1).date_desc.equals(list.date_list.get(0).date_desc)) {
            // For example, if page 1 ends with a group for day D holding 4 lessons and page 2
            // starts with day D holding 6, the last group grows to 10 lessons. Page 2's first
            // group is removed and its remaining groups are appended.
            mRecordList.get(mRecordList.size() - 1).term_list.addAll(list.date_list.remove(0).term_list);
        }
        mRecordList.addAll(list.date_list);
        // A page is treated as full when it holds at least 10 lessons. So 10 keeps paging and 7
        // stops it, and the unsigned list never pages.
        canLoadMore = !isNoAttend && termCnt >= 10;
        if (mAdapter == null) {
            // The adapter is built once over mRecordList by reference, so later pages only need a
            // notify.
            mAdapter = new AttendClassHomeAdapter(this, mRecordList);
            mRefreshableRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}
