package com.ixrovik.trainfans.Recovery.Controller;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseFragment;
import com.ixrovik.trainfans.ERP.Home.View.BillHomeAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Recovery.Model.Article;
import com.ixrovik.trainfans.Recovery.Model.ArticleList;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import rx.Observer;

/**
 * 教学动态: 全部文章列表, 下拉刷新, 每页 10 篇.
 */
public class RecoveryHomeFragment extends BaseFragment implements Observer<ArticleList> {

    @Bind(R.id.tv_basetitle_cetener)
    TextView mCenterTitle;
    @Bind(R.id.container_layout)
    RelativeLayout mContainer;

    RefreshableRecyclerView mRefreshableRecyclerView;
    BillHomeAdapter mAdapter;
    ArrayList<Article> mArticles = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_recovery_home_layout, container, false);
            ButterKnife.bind(this, mView);
        }
        isCreateView = true;
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView() {
        mCenterTitle.setText(R.string.pxf_tab_class);
        mRefreshableRecyclerView = new RefreshableRecyclerView(getActivity(), new RefreshableRecyclerView.RefreshCallback() {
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
        mAdapter = new BillHomeAdapter(getActivity(), mArticles);
        mAdapter.setLoadMoreListener(() -> {
            mPage++;
            loadData();
        });
        mRefreshableRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoad() {
        mRefreshableRecyclerView.autoRefresh();
        loadData();
    }

    private void loadData() {
        ApiProvider.getInstance().getRecommendBorrow(this, String.valueOf(mPage));
    }

    @Override
    public void onCompleted() {
        mRefreshableRecyclerView.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        mRefreshableRecyclerView.setRefreshing(false);
        RetrofitSingleton.handleError(e, getActivity());
    }

    @Override
    public void onNext(ArticleList articleList) {
        if (mPage == 1) mArticles.clear();
        mArticles.addAll(articleList.borrowList);
        // 不足 10 篇即最后一页
        mAdapter.canLoadMore(articleList.borrowList.size() >= 10);
        mAdapter.notifyDataSetChanged();
    }
}
