/*
 * Shows a paged list of per-teacher lesson accounting data for one month, whose month code comes
 * from the launching intent. A RefreshableRecyclerView placed in the bound container resets or
 * advances the shared page counter and calls loadData. loadData passes this activity as the
 * Observer, so results return through onNext, onError and onCompleted. onNext fills the list that
 * the adapter shares, and tapping an item flips its open flag and redraws the list.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord.Controller;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Model.MoneyCntTeacherList;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Model.MoneyCntTeacherListData;
import com.ixrovik.trainfans.ERP.AttendClassRecord.View.AttendCountAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import rx.Observer;

public class AttendCountAct extends BaseActivity implements Observer<MoneyCntTeacherList> {

    @Bind(R.id.container_layout)
    RelativeLayout mContainer;

    @Bind(R.id.rlv_paymoney)
    RelativeLayout mBottomLayout;

    RefreshableRecyclerView mRefreshableRecyclerView;
    AttendCountAdapter mAdapter;
    ArrayList<MoneyCntTeacherListData> moneyCntTeacherListDatas = new ArrayList<>();
    /**
     * Replaced in initVariables by the "month_code" extra; getStringExtra gives null if the extra
     * is absent.
     */
    String monthCode = "'";
    MoneyCntTeacherList mMoneyCntTeacherList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields bound before super.onCreate, so any use of mContainer
        // or mBottomLayout from the base onCreate finds them set.
        setContentView(R.layout.activity_nopayedlist_act);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        monthCode = getIntent().getStringExtra("month_code");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mCenterTitle.setText("课节核算");
        showBackButton();
        // Refresh sets the page to 1 and loadMore increments it. onNext reads the same counter:
        // after a refresh, page 1 clears the list, and a later loadMore (page 2) appends to it.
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

        // The layout's bottom bar is not used by this screen and stays hidden.
        mBottomLayout.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // The page number is sent as a string, for example "3" for the third page. The month code
        // is whatever initVariables read from the intent.
        ApiProvider.getInstance().requestMoneyCountList(this, monthCode, mPage + "");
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
        // The refresh indicator is stopped 50 ms after the request completes, posted on the base
        // class's mHandler.
        mHandler.postDelayed(() -> stopRefreshing(), 50);
    }

    @Override
    public void onError(Throwable e) {
        // On failure the indicator stops at once, and the error is handed to RetrofitSingleton
        // along with this activity.
        stopRefreshing();
        RetrofitSingleton.handleError(e, this);
    }

    @Override
    public void onNext(MoneyCntTeacherList moneyCntTeacherList) {
        // Page 1 replaces the list and later pages append to it. teacher_list must be non-null,
        // because addAll throws NullPointerException on null.
        if (mPage == 1)
            moneyCntTeacherListDatas.clear();
        moneyCntTeacherListDatas.addAll(moneyCntTeacherList.teacher_list);
        setApapter();
    }

    private void setApapter() {
        // The adapter is built once over the same list instance, so later pages only need
        // notifyDataSetChanged to show the new rows.
        if (mAdapter == null) {
            mAdapter = new AttendCountAdapter(this, moneyCntTeacherListDatas);
            mRefreshableRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                toggleOpen(parent, view, position, id);
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    final void toggleOpen(AdapterView parent, View view, int position, long id) {
        // Flips the open flag of the tapped row, then redraws the whole list so the row's expanded
        // or collapsed state shows.
        moneyCntTeacherListDatas.get(position).isOpen = !moneyCntTeacherListDatas.get(position).isOpen;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Both remaining overrides only call the base implementation and add nothing.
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
