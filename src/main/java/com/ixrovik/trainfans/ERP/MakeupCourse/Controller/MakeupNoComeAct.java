/*
 * Shows a pull-to-refresh, paged list of makeup records and acts as the Rx observer for each page
 * the API returns. A refresh resets mPage to 1 and a load-more raises it by one; either way
 * loadData sends the page number as a string. onNext clears the shared mMakeUplist only for page 1
 * before appending, so later pages extend the list. The adapter is created on the first result and
 * only notified after that, and the refresh indicator is stopped on a short delay once a page is
 * applied or the stream completes.
 */
package com.ixrovik.trainfans.ERP.MakeupCourse.Controller;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.Base.BaseBlankHeaderView;
import com.ixrovik.trainfans.ERP.MakeupCourse.Model.MakeUp;
import com.ixrovik.trainfans.ERP.MakeupCourse.Model.MakeUpHomeList;
import com.ixrovik.trainfans.ERP.MakeupCourse.View.MakeUpHomeAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import rx.Observer;

public class MakeupNoComeAct extends BaseActivity implements Observer<MakeUpHomeList> {

    RefreshableRecyclerView mRefreshableRecyclerView;
    ArrayList<MakeUp> mMakeUplist = new ArrayList<>();
    MakeUpHomeAdapter mAdapter;


    @Bind(R.id.container_layout)RelativeLayout mContainer;
    @Bind(R.id.tv_basetitle_cetener)TextView mCenterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so the bound fields are
        // already non-null when the base class runs its setup.
        setContentView(R.layout.activity_erp_message_home);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mCenterTitle.setText("未到记录");
        showBackButton();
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
        // The activity itself is passed as the Observer, so the response arrives in onNext,
        // onCompleted or onError.
        ApiProvider.getInstance().requestNoComeMakeup(this, mPage + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void stopRefresh() {
        mRefreshableRecyclerView.setRefreshing(false);
    }


    @Override
    public void onCompleted() {
        // Stopping the indicator is posted 50 ms later rather than done at once.
        mHandler.postDelayed(()->{stopRefresh();}, 50);
    }

    @Override
    public void onError(Throwable e) {
        // A failed page is asked for again by the next load-more.
        stopRefresh();
        // The guard keeps the page at 1 or above; for example, if a load-more to page 3 fails,
        // mPage goes back to 2, so the next load-more asks for 3 again.
        if (mPage > 1) mPage--;
        RetrofitSingleton.handleError(e, this);
    }

    @Override
    public void onNext(MakeUpHomeList makeUpHomeList) {
        // Only page 1 replaces the list; pages 2 and up are appended to what is already shown.
        if (mPage == 1){
            mMakeUplist.clear();
        }

        mMakeUplist.addAll(makeUpHomeList.makeup_list);

        setApapter();
        // a page with fewer than 10 entries is the last one
        if (makeUpHomeList.makeup_list.size() < 10){
            mAdapter.canLoadMore(false);
        }else {
            mAdapter.canLoadMore(true);
        }
    }

    private void setApapter() {
        // The first result creates the adapter over mMakeUplist and wires load-more and the blank
        // header; later results only notify it of the changed list.
        if (mAdapter == null) {
            mAdapter = new MakeUpHomeAdapter(this, mMakeUplist);

            // Load-more from the adapter goes through loadNextPage, which raises the page just as
            // the refresh callback's loadMore does.
            mAdapter.setLoadMoreListener(this::loadNextPage);
            mRefreshableRecyclerView.setAdapter(mAdapter);
            mAdapter.setHeaderView(new BaseBlankHeaderView(this).getView());
        } else {
            mAdapter.notifyDataSetChanged();
        }

        mHandler.postDelayed(this::stopRefreshAfterUpdate, 50);
    }
    private void loadNextPage(){
        mPage++;
        loadData();
    }

    private void stopRefreshAfterUpdate(){
        mRefreshableRecyclerView.setRefreshing(false);
    }
}
