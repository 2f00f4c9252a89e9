/*
 * Shows received messages as a paged list. The refresh callback resets mPage to 1 and the
 * load-more paths raise it; each then calls loadData, whose response arrives in onNext. Page 1
 * replaces mMessages, later pages append, and the adapter is built once and only notified after
 * that.
 */
package com.ixrovik.trainfans.ERP.Message.Controller;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.Base.BaseBlankHeaderView;
import com.ixrovik.trainfans.ERP.Message.Model.Message;
import com.ixrovik.trainfans.ERP.Message.Model.MessageList;
import com.ixrovik.trainfans.ERP.Message.View.MessageAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import rx.Observer;

/**
 * 收到的消息, 分页
 */
public class MessageListAct extends BaseActivity implements Observer<MessageList> {

    @Bind(R.id.container_layout)
    RelativeLayout mContainer;

    RefreshableRecyclerView mRefreshableRecyclerView;
    /**
     * Accumulates every loaded page; it is handed to the adapter once, when the adapter is
     * created.
     */
    ArrayList<Message> mMessages = new ArrayList<>();
    MessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so mContainer exists before initViews
        // adds the list to it.
        setContentView(R.layout.activity_erp_message_home);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mCenterTitle.setText("消息");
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
        ApiProvider.getInstance().requestMessageList(this, mPage + "");
    }

    @Override
    public void onCompleted() {
        mRefreshableRecyclerView.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        // Errors are handled, then the spinner stops; the loaded rows stay as they were.
        RetrofitSingleton.handleError(e, this);
        mRefreshableRecyclerView.setRefreshing(false);
    }

    @Override
    public void onNext(MessageList messageList) {
        // A refresh sets mPage to 1 before the request, so its response clears the old rows. For
        // example, after two pages of 10, a pull-to-refresh leaves only the first 10.
        if (mPage == 1) {
            mMessages.clear();
        }
        mMessages.addAll(messageList.dynamic_list);
        // The adapter and its load-more hook are created on the first response only.
        if (mAdapter == null) {
            mAdapter = new MessageAdapter(this, mMessages);
            mAdapter.setLoadMoreListener(() -> {
                mPage++;
                loadData();
            });
            mAdapter.setHeaderView(new BaseBlankHeaderView(this).getView());
            mRefreshableRecyclerView.setAdapter(mAdapter);
        }
        // 不足10条是最后一页
        mAdapter.canLoadMore(messageList.dynamic_list.size() >= 10);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
