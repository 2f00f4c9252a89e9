/*
 * Screen that sends a warning message to one member. It fills a read-only title and body from a
 * template fetched by apply id, and shows the member's earlier messages in a paged, refreshable
 * list below. The activity is itself the Observer for the list request, so onNext, onError and
 * onCompleted share mPage, mRewarningList and the lazily built adapter. loadData always issues
 * both requests: the template and the current page. Refresh resets mPage to 1, and load-more
 * advances it first. The header's right button checks the two fields and posts the message, then
 * closes the screen shortly after a successful reply.
 */
package com.ixrovik.trainfans.ERP.RenewWarning.Controller;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.melvetix.ui.supertoast.SuperToast;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.Base.BaseBlankHeaderView;
import com.ixrovik.trainfans.Base.BaseResponse;
import com.ixrovik.trainfans.ERP.RenewWarning.Model.RewarnigSMSList;
import com.ixrovik.trainfans.ERP.RenewWarning.Model.RewarningSMS;
import com.ixrovik.trainfans.ERP.RenewWarning.Model.RewarningSMSContent;
import com.ixrovik.trainfans.ERP.RenewWarning.View.RewarningSMSAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import rx.Observer;

public class SendRewarningSMSAct extends BaseActivity implements Observer<RewarnigSMSList>{

    @Bind(R.id.container_layout)
    RelativeLayout mContainer;
    @Bind(R.id.et_username)
    TextView mReceiverUserName;
    @Bind(R.id.et_newpsd)
            EditText mMessageTitle;
    @Bind(R.id.et_msgcontent)
            EditText mMessageCnt;

    /**
     * Both come from the launching intent's extras: mMemberId keys the history list and the send,
     * and mApplyId keys the template.
     */
    String mMemberId;
    String mApplyId;

    RefreshableRecyclerView mRefreshableRecyclerView;
    RewarningSMSAdapter     mRewarningSMSAdapter;
    /**
     * Handed to the adapter when it is built; onNext changes this list in place and then notifies
     * the adapter.
     */
    ArrayList<RewarningSMS> mRewarningList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and view bindings are set up before super.onCreate, so the bound fields exist by
        // the time any setup it triggers touches them.
        setContentView(R.layout.activity_send_rewarning_sms_layout);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        mMemberId = getIntent().getStringExtra("memberId");
        mApplyId = getIntent().getStringExtra("applyId");
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        mCenterTitle.setText("发消息");
        mRightManagerTv.setText("发送");
        // The user cannot edit title and content; they get text only from the template reply in
        // loadData, so the send check below fails until that reply arrives.
        mMessageTitle.setEnabled(false);
        mMessageCnt.setEnabled(false);

        showBackButton();
        mRightManagerTv.setVisibility(View.VISIBLE);

        // Pull-to-refresh restarts at page 1, while loadMore bumps the page before loading, for
        // example from 2 to 3.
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

        mRightManagerTv.setOnClickListener(v -> {
            // The checks run in order, title before content, on trimmed text; the receiver name is
            // sent untrimmed and is not checked.
            if (mMessageTitle.getText().toString().trim().length() == 0){
                SuperToast.show("请输入消息标题",SendRewarningSMSAct.this);
            }else if (mMessageCnt.getText().toString().trim().length() == 0){
                SuperToast.show("请输入消息内容",SendRewarningSMSAct.this);
            }else {  // 开始发消息
                showProgressHUD(SendRewarningSMSAct.this,"发送中...");
                ApiProvider.getInstance().sendWarningMsg(mMessageTitle.getText().toString().trim(), mMessageCnt.getText().toString().trim(), mReceiverUserName.getText().toString(), mMemberId, new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressHUD();
                        RetrofitSingleton.handleError(e, SendRewarningSMSAct.this);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        dismissProgressHUD();
                        // On success the screen closes 100 ms after the toast; on failure it stays
                        // open and shows the server's RET_DESC text.
                        if (baseResponse.isSuccess()){
                            SuperToast.show("发送成功",SendRewarningSMSAct.this);
                            mHandler.postDelayed(()->{
                                SendRewarningSMSAct.this.finish();
                            },100);

                        }else {
                            SuperToast.show(baseResponse.RET_DESC, SendRewarningSMSAct.this);
                        }
                    }
                });
            }
        });

        // The keyboard is hidden 50 ms later, through the handler, and not during view setup
        // itself.
        mHandler.postDelayed(() -> {
            hideSoftKeyboard();
        },50);
    }

    @Override
    protected void loadData() {
        // Each call shows the progress overlay and fetches the template again, so refresh and
        // load-more both refill the title and content fields.
        showProgressHUD(this,"获取中...");
        ApiProvider.getInstance().getRewarningSMSContent(mApplyId, new Observer<RewarningSMSContent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressHUD();
                RetrofitSingleton.handleError(e, SendRewarningSMSAct.this);
            }

            @Override
            public void onNext(RewarningSMSContent rewarningSMSContent) {
                dismissProgressHUD();
                // An answer that comes after onDestroy finds its fields unbound, and is dropped.
                if (mReceiverUserName == null) return;
                mReceiverUserName.setText(rewarningSMSContent.receive_desc);
                mMessageTitle.setText(rewarningSMSContent.template_title);
                mMessageCnt.setText(rewarningSMSContent.template_content);
            }
        });
        // The page request reports back to this activity's own onNext, onError and onCompleted,
        // using the value mPage holds at this moment.
        mRefreshableRecyclerView.autoRefresh();
        ApiProvider.getInstance().getRewarningSMSList(mMemberId, this, String.valueOf(mPage));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onCompleted() {
        // Stops the refresh indicator 100 ms after the list request completes.
        mHandler.postDelayed(() -> mRefreshableRecyclerView.setRefreshing(false) , 100);
    }

    @Override
    public void onError(Throwable e) {
        RetrofitSingleton.handleError(e, this);
        // The indicator is stopped the same way on failure; for example, if page 3 fails, mPage
        // drops to 2 and the next load-more asks for 3 again.
        mHandler.postDelayed(() -> mRefreshableRecyclerView.setRefreshing(false), 100);
        // A failed load-more asks for the same page next time.
        if (mPage > 1) mPage--;
    }

    @Override
    public void onNext(RewarnigSMSList rewarnigSMSList) {
        // Page 1 replaces the list's contents, and later pages append to it.
        if (mPage == 1) mRewarningList.clear();
        mRewarningList.addAll(rewarnigSMSList.dynamic_list);
        setApapter();
        // A page shorter than 10 items is treated as the last one: 7 items turn load-more off and
        // 10 keep it on, even if the next page then comes back empty.
        if (rewarnigSMSList.dynamic_list.size() < 10) {
            mRewarningSMSAdapter.canLoadMore(false);
        } else {
            mRewarningSMSAdapter.canLoadMore(true);
        }
    }

    /**
     * Builds the adapter on the first result, with a blank header view and a load-more listener
     * that advances mPage the same way the refresh callback does; later results only notify it
     * that the list changed.
     */
    private void setApapter() {
        if (mRewarningSMSAdapter == null) {
            mRewarningSMSAdapter = new RewarningSMSAdapter(this, mRewarningList);
            mRewarningSMSAdapter.setLoadMoreListener(() -> {
                mPage++;
                loadData();
            });
            mRewarningSMSAdapter.setHeaderView(new BaseBlankHeaderView(this).getView());
            mRefreshableRecyclerView.setAdapter(mRewarningSMSAdapter);
        } else {
            mRewarningSMSAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onRightManagerBtClick() {
        super.onRightManagerBtClick();
    }
}
