/*
 * Shows a paged list of renewal warnings with a header tip, a search, a swipe action that ignores
 * one warning, and a picker that changes the warning term count. The activity is itself the
 * Observer for list requests made with getRenewWarningHomeList. onNext appends each page to the
 * normal list or the search list, depending on isSearchIng. setApapter then copies the active list
 * into mAllWarningList, the one list that the adapter, row clicks and swipe actions all index.
 * mPage is shared by refresh, load-more, search and both settings actions. Each one sets it before
 * asking for data, and onError steps it back after a failed later page.
 */
package com.ixrovik.trainfans.ERP.RenewWarning.Controller;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.melvetix.ui.supertoast.SuperToast;
import com.melvetix.utils.AppUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.Base.BaseResponse;
import com.ixrovik.trainfans.ERP.RenewWarning.Model.RenewWarning;
import com.ixrovik.trainfans.ERP.RenewWarning.Model.RenewWarningHomeList;
import com.ixrovik.trainfans.ERP.RenewWarning.View.RenewWarningAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;
import com.ixrovik.trainfans.Widgt.ValuePicker.CustomDatePicker;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.ArrayList;

import rx.Observer;

public class RenewWarningHomeAct extends BaseActivity implements Observer<RenewWarningHomeList> {
    @Bind(R.id.container_layout)
    RelativeLayout mContainer;

    @Bind(R.id.rlv_header_tipview)
    RelativeLayout headerTipView;

    @Bind(R.id.tv_error_tip_text)
    TextView switchCntView;

    RefreshableRecyclerView mRefreshableRecyclerView;

    RenewWarningAdapter mAdapter;

    RenewWarningHomeList mRenewWarningHomeList;
    /**
     * The list the adapter was built with. It is refilled in place so the adapter keeps a valid
     * reference. Positions from clicks and swipes index it.
     */
    ArrayList<RenewWarning> mAllWarningList = new ArrayList<>();
    /**
     * Normal, unfiltered results gathered across pages. It stays intact during a search, so
     * cancleSearch can show it again at once.
     */
    ArrayList<RenewWarning> mWarningList = new ArrayList<>();

    /**
     * Results of the latest search only. Its page 1 replaces it, and later pages append.
     */
    ArrayList<RenewWarning> mSarchWarningList = new ArrayList<>();

    /**
     * Set as soon as the search view opens, before any key is entered, and cleared only in
     * cancleSearch.
     */
    boolean isSearchIng = false;
    /**
     * Sent with every list request through loadData. An empty key means no filter.
     */
    String mQuery = "";

    private CustomDatePicker mSwitchCntPicker;

    /**
     * Preset for the picker. It stays 10 until a response's warning_term replaces it.
     */
    int showSwitchCnt = 10;//预警课时数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so base-class setup
        // that runs there already finds them.
        setContentView(R.layout.activity_erp_ernew_warning_home);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        // The picked value is sent as a string. On success the list reloads from page 1 with an
        // empty key, and the HUD is dismissed in onNext; on a failure or refusal it is dismissed here.
        mSwitchCntPicker = new CustomDatePicker(this, times -> {
            showProgressHUD(RenewWarningHomeAct.this,"设置中...");
            ApiProvider.getInstance().refreshWarningTermCnt(String.valueOf(times), new Observer<BaseResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressHUD();
                    RetrofitSingleton.handleError(e, RenewWarningHomeAct.this);
                }

                @Override
                public void onNext(BaseResponse baseResponse) {
                    if(baseResponse.isSuccess()){
                        mPage = 1;
                        ApiProvider.getInstance().getRenewWarningHomeList(RenewWarningHomeAct.this, "", String.valueOf(mPage));
                    }else {
                        dismissProgressHUD();
                        SuperToast.show(baseResponse.RET_DESC,RenewWarningHomeAct.this);
                    }
                }
            });
        });
    }
    @Override
    protected void initViews(Bundle state) {
        super.initViews(state);
        mCenterTitle.setText("续费预警");
        mRightManagerBt.setImageResource(R.drawable.icon_search_bt);
        mRightSecondManagerBt.setImageResource(R.drawable.icon_renewcount_settting);
        showBackButton();


        // Pull-to-refresh restarts at page 1, and load-more asks for the next page. Both use the
        // current mQuery through loadData.
        mRefreshableRecyclerView = new RefreshableRecyclerView(this, new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public void refresh() {
                mPage = 1;
                loadData();
            }

            @Override
            public void loadMore() {
                mPage = mPage + 1;
                loadData();
            }
        });
        mContainer.addView(mRefreshableRecyclerView.getView());
        //添加侧滑菜单
        mRefreshableRecyclerView.getRecyclerview().setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            // Each view type gets one right-hand item, 100 dp wide and 65 dp high.
            SwipeMenuItem deleteItem = new SwipeMenuItem(this).setBackgroundDrawable(R.drawable.dray_background).setText("忽略提醒").setTextColor(Color.WHITE).setWidth(AppUtil.dip2px(this, 100.0F)).setHeight(AppUtil.dip2px(this, 65.0F));
            rightMenu.addMenuItem(deleteItem);
        });
        mRefreshableRecyclerView.getRecyclerview().setSwipeMenuItemClickListener((closeable, adapterPosition, menuPosition, direction) -> {
            closeable.smoothCloseMenu();
            showProgressHUD(this,"设置中...");
            // The swiped position is looked up in mAllWarningList, the list the adapter shows.
            ApiProvider.getInstance().igNoreWarning(mAllWarningList.get(adapterPosition).apply_id, new Observer<BaseResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressHUD();
                    RetrofitSingleton.handleError(e, RenewWarningHomeAct.this);
                }

                @Override
                public void onNext(BaseResponse baseResponse) {
                    dismissProgressHUD();
                    if(baseResponse.isSuccess()){
                        SuperToast.show("设置成功", RenewWarningHomeAct.this);
                        // After a successful ignore, any search ends and the list reloads from
                        // page 1, so the ignored row is no longer shown.
                        if(isSearchIng){
                            cancleSearch();
                        }
                        mPage = 1;
                        loadData();
                    }else {
                        SuperToast.show(baseResponse.RET_DESC, RenewWarningHomeAct.this);
                    }
                }
            });

        });
        mRefreshableRecyclerView.autoRefresh();
    }

    @Override
    protected void loadData() {
        // Because the current key is always sent, a refresh or load-more during a search stays
        // filtered.
        ApiProvider.getInstance().getRenewWarningHomeList(this, mQuery, String.valueOf(mPage));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onCompleted() {
        // The refresh indicator stops 50 ms after the request completes.
        mHandler.postDelayed(() -> mRefreshableRecyclerView.setRefreshing(false), 50L);
    }

    @Override
    public void onError(Throwable e) {
        RetrofitSingleton.handleError(e, this);
        dismissProgressHUD();
        mHandler.postDelayed(() -> mRefreshableRecyclerView.setRefreshing(false), 50L);
        // A failed load-more asks for the same page next time.
        if (mPage > 1) mPage--;
    }

    @Override
    public void onNext(RenewWarningHomeList info) {
        dismissProgressHUD();
        // A search response and a normal response each clear their own list on page 1 and append
        // on later pages.
        if (isSearchIng) {
            if (mPage == 1) mSarchWarningList.clear();
            mSarchWarningList.addAll(info.warning_list);
        }else{
            if (mPage == 1) {
                mWarningList.clear();
            }
            mWarningList.addAll(info.warning_list);
        }
        mRenewWarningHomeList = info;
        setTipLayout();
        setApapter();
        // Pages hold 10 rows. A shorter page, for example 7 rows, turns load-more off. A last page
        // of exactly 10 leaves it on, and the next request returns no rows.
        if(info.warning_list.size() < 10){
            mAdapter.canLoadMore(false);
        }else {
            mAdapter.canLoadMore(true);
        }
    }

    private void setApapter() {
        // Cleared and refilled rather than replaced, because the adapter holds this same list
        // object and only gets notifyDataSetChanged later.
        mAllWarningList.clear();
        if(isSearchIng){
            mAllWarningList.addAll(mSarchWarningList);
        }else {
            mAllWarningList.addAll(mWarningList);
        }
        // The first call creates the adapter and its listeners. Later calls only notify it.
        if (mAdapter == null) {
            mAdapter = new RenewWarningAdapter(this, mAllWarningList);
            mAdapter.setOnItemClickListener((adapterView, view, position, l) -> {
                Intent intent = new Intent(this,SendRewarningSMSAct.class);
                // Both extras come from the clicked position in mAllWarningList.
                intent.putExtra("applyId",mAllWarningList.get(position).apply_id);
                intent.putExtra("memberId",mAllWarningList.get(position).member_id);
                startActivity(intent);
            });

            // Does the same as the refresh view's loadMore callback: next page, current key.
            mAdapter.setLoadMoreListener(() -> {
                mPage++;
                loadData();
            });
            mRefreshableRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


    private void setTipLayout() {
        headerTipView.setVisibility(View.VISIBLE);
        switchCntView.setText(mRenewWarningHomeList.warning_desc);
        // warning_term must be a decimal integer string, or parseInt throws NumberFormatException.
        showSwitchCnt = Integer.parseInt(mRenewWarningHomeList.warning_term);
    }

    @Override
    protected void onRightManagerBtClick() {
        super.onRightManagerBtClick();
        showSearchView(true);
        // From here on, list responses go into mSarchWarningList, even before a key is entered.
        isSearchIng = true;
    }

    @Override
    protected void startSearch(String key) {
        super.startSearch(key);
        // A new key always starts at page 1, so the first search response replaces the old search
        // results.
        mPage = 1;
        mQuery = key;
        // Searches always start at page 1 with the given key; refresh and load-more keep it.
        ApiProvider.getInstance().getRenewWarningHomeList(this, key, String.valueOf(mPage));
    }

    @Override
    protected void cancleSearch() {
        super.cancleSearch();
        isSearchIng = false;
        mQuery = "";
        // The view is rebuilt at once from mWarningList, which kept the normal data, and page 1 is
        // asked again, since the search moved the page count and the load-more state.
        setApapter();
        mPage = 1;
        loadData();
    }

    @Override
    protected void onRightSecondManagerBtClick() {
        super.onRightSecondManagerBtClick();
        // Opens preset to the last count the server sent, or to 10 before any response.
        mSwitchCntPicker.show(showSwitchCnt);
    }
}
