/*
 * Lists students waiting for a make-up lesson and, on the second segment, past make-up records,
 * both paged through one RefreshableRecyclerView. isHistory decides which request loadData sends.
 * mPage is reset to 1 on refresh, on a segment change or after a make-up, and raised on load-more.
 * onNext clears the shared list on page 1 and appends on later pages. Tapping a pending row stores
 * it in mSelectedMakeUp and opens the date picker; onTimePicked then submits the make-up and
 * reloads from page 1.
 */
package com.ixrovik.trainfans.ERP.MakeupCourse.Controller;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.melvetix.ui.supertoast.SuperToast;
import com.melvetix.utils.IntentUtil;
import com.melvetix.utils.TimeUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.Base.BaseBlankHeaderView;
import com.ixrovik.trainfans.Base.BaseResponse;
import com.ixrovik.trainfans.ERP.MakeupCourse.Model.MakeUp;
import com.ixrovik.trainfans.ERP.MakeupCourse.Model.MakeUpHomeList;
import com.ixrovik.trainfans.ERP.MakeupCourse.View.MakeUpHomeAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;
import com.ixrovik.trainfans.Widgt.ValuePicker.PXFDatePickerYM;

import java.util.ArrayList;
import java.util.Date;

import rx.Observer;

/**
 * 补课: 左边待补课学员(点击选时间补课), 右边补课记录; 右上角未到记录
 */
public class MakeupCourseHomeAct extends BaseActivity implements Observer<MakeUpHomeList> {

    @Bind(R.id.container_layout)
    RelativeLayout mContainer;

    RefreshableRecyclerView mRefreshableRecyclerView;
    /**
     * Holds the rows of whichever segment is active; both segments share this list and the one
     * adapter.
     */
    ArrayList<MakeUp> mMakeUplist = new ArrayList<>();
    MakeUpHomeAdapter mAdapter;
    PXFDatePickerYM mPXFDatePicker;
    /**
     * Row chosen by the last tap on the pending list; onTimePicked reads its sub_id, so it must be
     * set before the picker opens.
     */
    MakeUp mSelectedMakeUp;
    /**
     * false means pending students and true means history; it chooses the request and also gates
     * row taps.
     */
    boolean isHistory = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so mContainer is already present if
        // the base class reaches initViews from there.
        setContentView(R.layout.activity_erp_message_home);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        showBackButton();
        showSegmentControl("待补课", "补课记录");
        setRightManagerTv("未到记录");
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
        // Picked values go to onTimePicked; the two range strings bound what the picker offers.
        mPXFDatePicker = new PXFDatePickerYM(this, this::onTimePicked, "2014-01-01 00:00", "2100-12-12 00:00");
        mPXFDatePicker.showSpecificTime(0);
        mPXFDatePicker.setIsLoop(false);
    }

    @Override
    protected void loadData() {
        // Both requests share one page counter, so a segment switch must reset mPage, as both
        // segment handlers do.
        if (isHistory) {
            ApiProvider.getInstance().requestMakeupHistory(this, mPage + "");
        } else {
            ApiProvider.getInstance().requestMakeUpHomeList(this, mPage + "");
        }
    }

    @Override
    protected void onSegmentLeftClick() {
        super.onSegmentLeftClick();
        // Going back to page 1 makes onNext clear the other segment's rows before adding these.
        isHistory = false;
        mPage = 1;
        loadData();
    }

    @Override
    protected void onSegmentRightClick() {
        super.onSegmentRightClick();
        isHistory = true;
        mPage = 1;
        loadData();
    }

    @Override
    protected void onRightManagerBtClick() {
        IntentUtil.startActivity(this, MakeupNoComeAct.class);
    }

    /**
     * time is the picker's minute-level string; the call appends :00 for seconds, so a value
     * ending 14:30 is sent ending 14:30:00.
     */
    void onTimePicked(String time) {
        showProgressHUD(this, "处理中");
        // The progress HUD is dismissed on both completion and error. A successful response
        // reloads from page 1 to show the current state. A response that fails isSuccess shows its
        // RET_DESC instead, and the list is left as it was.
        ApiProvider.getInstance().requestMakeUp(new Observer<BaseResponse>() {
            @Override
            public void onCompleted() {
                dismissProgressHUD();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressHUD();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    SuperToast.show("补课成功", MakeupCourseHomeAct.this);
                    mPage = 1;
                    loadData();
                } else {
                    SuperToast.show(baseResponse.RET_DESC, MakeupCourseHomeAct.this);
                }
            }
        }, mSelectedMakeUp.sub_id, time + ":00");
    }

    @Override
    public void onCompleted() {
        mRefreshableRecyclerView.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        // Errors are handled first, then the spinner stops; the rows are not changed on failure.
        RetrofitSingleton.handleError(e, this);
        mRefreshableRecyclerView.setRefreshing(false);
    }

    @Override
    public void onNext(MakeUpHomeList makeUpHomeList) {
        // Page 1 replaces the list and later pages append. For example, a refresh gives 10 rows,
        // and load-more adds the next page's rows after them.
        if (mPage == 1) {
            mMakeUplist.clear();
        }
        mMakeUplist.addAll(makeUpHomeList.makeup_list);
        // The adapter, its listeners and its header are created on the first response only; later
        // responses reuse it and just notify.
        if (mAdapter == null) {
            mAdapter = new MakeUpHomeAdapter(this, mMakeUplist);
            // The adapter's load-more and the RefreshableRecyclerView callback both advance mPage
            // the same way.
            mAdapter.setLoadMoreListener(() -> {
                mPage++;
                loadData();
            });
            // 只有待补课的学员可以补课
            mAdapter.setOnItemClickListener((parent, view, position, id) -> {
                if (!isHistory) {
                    mSelectedMakeUp = mMakeUplist.get(position);
                    // The picker opens at today's date and the current time as its starting value.
                    mPXFDatePicker.show(TimeUtil.today() + " " + TimeUtil.formatTime(new Date()));
                }
            });
            mAdapter.setHeaderView(new BaseBlankHeaderView(this).getView());
            mRefreshableRecyclerView.setAdapter(mAdapter);
        }
        // Fewer than 10 rows marks the last page. With 7 rows load-more turns off; with exactly 10
        // it stays on, and the next page may come back empty.
        mAdapter.canLoadMore(makeUpHomeList.makeup_list.size() >= 10);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
