/*
 * Shows the classes that can receive a group message in a pull-to-refresh list, lets the user
 * select some or all of them, and passes the selection to SendMsgAct. Results arrive through the
 * Observer methods: onNext files each page into either the normal list or the search list, and
 * setApapter copies whichever one is active into mAllClassesList, the list the adapter shows.
 * Typing in the search box restarts paging at page 1 with the keyword, and an empty keyword
 * returns to the normal list. Selection is held both in each MessageClass's selected flag and in
 * mSelectedClassesList, and the select-all and row-tap handlers update the two together.
 */
package com.ixrovik.trainfans.ERP.GroupSendMsg.Controller;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.melvetix.utils.IntentUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.ERP.Class.Controller.ClassDetailAct;
import com.ixrovik.trainfans.ERP.GroupSendMsg.Model.MessageClass;
import com.ixrovik.trainfans.ERP.GroupSendMsg.Model.MessageClassList;
import com.ixrovik.trainfans.ERP.GroupSendMsg.View.MessageClassAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import rx.Observer;

public class GroupMessageHomeAct extends BaseActivity implements Observer<MessageClassList> {

    @Bind(R.id.container_layout)    RelativeLayout mContainer;          // 容器

    @Bind(R.id.rlv_select_all)      RelativeLayout mSelectedAllLayout;  // 全选
    @Bind(R.id.tv_select_icon)      TextView mSelectedImg;              // 是否全选了
    @Bind(R.id.rlv_send_msg)        RelativeLayout mSendMsgLayout;      // 发消息

    @Bind(R.id.query) EditText mSearchEt;

    RefreshableRecyclerView mRefreshableRecyclerView;

    MessageClassAdapter mAdapter;

    /**
     * The list the adapter displays, refilled in place by setApapter from either the normal list
     * or the search list.
     */
    ArrayList<MessageClass> mAllClassesList = new ArrayList<>();
    /**
     * Pages of the normal, unfiltered listing, accumulated across load-more calls.
     */
    ArrayList<MessageClass> mClassesList = new ArrayList<>();
    /**
     * Pages of results for the current keyword, kept separate so that ending a search can show the
     * normal list again without a request.
     */
    ArrayList<MessageClass> mSarchClassesList = new ArrayList<>();
    /**
     * Classes ticked for sending; passed to SendMsgAct as the selectClass extra.
     */
    ArrayList<MessageClass> mSelectedClassesList = new ArrayList<>();

    /**
     * True while the search box holds text; decides which list onNext fills and which list
     * setApapter shows.
     */
    boolean isSearchIng = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout and bindings are set up before super.onCreate, so whatever that call reaches
        // already finds the bound views filled.
        setContentView(R.layout.activity_groupmessage_layout);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {

    }

    /**
     * Drives the select-all icon; it is set when every shown class is selected and cleared when
     * any class is unselected.
     */
    boolean isSelectedAll = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mCenterTitle.setText("群发消息");

        setRightManagerTv("消息记录");

        showBackButton();

        // Pull-down restarts from page 1, which makes onNext clear the active list; scrolling to
        // the end asks for the next page.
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

        // Starts the first load as if the user had pulled down.
        mRefreshableRecyclerView.autoRefresh();

        mSelectedAllLayout.setOnClickListener(v -> changeSelectAllState());

        mSendMsgLayout.setOnClickListener(v -> {

            // Tapping send with nothing selected does nothing.
            if (mSelectedClassesList.size() > 0) {
                Intent intent = new Intent(GroupMessageHomeAct.this, SendMsgAct.class);
                intent.putExtra("selectClass", mSelectedClassesList);
                startActivity(intent);

                // 发送后清空选择
                isSelectedAll = true;
                // Because the flag was just set, this call takes its unselect branch, clearing
                // every tick and giving the send button its cannot-select background.
                changeSelectAllState();
            }

        });

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new page-1 request with the whole current text.
                startSearch(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void loadData() {

        // While searching, refresh and load-more ask with the typed keyword; otherwise the keyword is
        // empty.
        ApiProvider.getInstance().requestMessageClassHomeList(this, isSearchIng ? mSearchEt.getText().toString() : "",String.valueOf(mPage));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ButterKnife.unbind(this);

    }

    @Override
    public void onCompleted() {
        mHandler.postDelayed(() -> mRefreshableRecyclerView.setRefreshing(false),50);
    }

    @Override
    public void onError(Throwable e) {
        RetrofitSingleton.handleError(e, this);
        mHandler.postDelayed(() -> mRefreshableRecyclerView.setRefreshing(false),50);
        // A failed load-more asks for the same page next time.
        if (mPage > 1) mPage--;
    }

    @Override
    public void onNext(MessageClassList classModels) {
        // Search results and normal pages each append to their own list, and page 1 clears it
        // first.
        if (isSearchIng) {
            if (mPage == 1) {
                mSarchClassesList.clear();
            }
            mSarchClassesList.addAll(classModels.excute_list);
        } else {
            if (mPage == 1) {
                mClassesList.clear();
            }
            mClassesList.addAll(classModels.excute_list);
        }
        setApapter();
        // A page shorter than 10 is taken as the last one: for example, 7 items turn load-more
        // off, while exactly 10 leave it on and the next scroll asks for another page.
        if (classModels.excute_list.size() < 10) {
            mAdapter.canLoadMore(false);
        } else {
            mAdapter.canLoadMore(true);
        }
    }

    /**
     * Rebuilds mAllClassesList from the active list, then either creates the adapter on the first
     * call or tells it that the data changed. The list is refilled in place rather than replaced,
     * so the object given to the adapter at creation remains the field's object.
     */
    private void setApapter() {
        mAllClassesList.clear();
        if (isSearchIng) {
            mAllClassesList.addAll(mSarchClassesList);
        } else {
            mAllClassesList.addAll(mClassesList);
        }
        if (mAdapter == null) {
            mAdapter = new MessageClassAdapter(this, mAllClassesList);
            // Tapping a row opens ClassDetailAct for that row's excute_id, read from the shown
            // list so that it also matches search results.
            mAdapter.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent(this, ClassDetailAct.class);
                intent.putExtra("excuteId", mAllClassesList.get(position).excute_id);
                startActivity(intent);
            });
            // Uses the same paging as the refresh callback's loadMore.
            mAdapter.setLoadMoreListener(() -> {
                mPage++;
                loadData();
            });
            mRefreshableRecyclerView.setAdapter(mAdapter);

            // Toggles the selection of one row. Example: with 5 rows shown and 4 selected, ticking
            // the fifth makes both list sizes 5 and turns the select-all icon on.
            mAdapter.setSelectLayout(true, position -> {

                if (mAllClassesList.get(position).selected) {
                    mSelectedClassesList.remove(mAllClassesList.get(position));
                    isSelectedAll = false;
                } else {
                    mSelectedClassesList.add(mAllClassesList.get(position));
                    if (mSelectedClassesList.size() == mAllClassesList.size()) {
                        isSelectedAll = true;
                    }
                }
                changeSelectAllUI();

                changeSendImgUI();

                // The flag is flipped last because the branch above reads its value from before
                // the tap.
                mAllClassesList.get(position).selected = !mAllClassesList.get(position).selected;

                mAdapter.notifyDataSetChanged();
            });
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles between selecting every shown class and none. Both branches clear
     * mSelectedClassesList first, so selecting all never adds a class twice, and only rows in
     * mAllClassesList are affected, which are the search results while searching.
     */
    private void changeSelectAllState() {
        if (isSelectedAll) {
            isSelectedAll = false;
            mSelectedClassesList.clear();
            for (MessageClass mc : mAllClassesList) {
                mc.selected = false;
            }
        } else {
            isSelectedAll = true;
            mSelectedClassesList.clear();
            for (MessageClass mc : mAllClassesList) {
                mc.selected = true;
                mSelectedClassesList.add(mc);
            }
        }

        changeSelectAllUI();

        changeSendImgUI();


        // Before the first list response there is no adapter yet.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();

    }

    /**
     * Shows the ticked or unticked icon as the select-all text's left drawable, according to
     * isSelectedAll.
     */
    private void changeSelectAllUI() {

        if (isSelectedAll) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_selected);
            // / 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mSelectedImg.setCompoundDrawables(drawable, null, null, null);
        } else {

            Drawable drawable = getResources().getDrawable(R.drawable.icon_no_selected);
            // / 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mSelectedImg.setCompoundDrawables(drawable, null, null, null);

        }
    }

    /**
     * The send button gets the active background only while at least one class is selected.
     */
    private void changeSendImgUI() {

        if (mSelectedClassesList.size() > 0) {
            mSendMsgLayout.setBackgroundResource(R.drawable.bg_public_select_button);
        } else {
            mSendMsgLayout.setBackgroundResource(R.drawable.bg_public_cannot_select_button);
        }

    }

    @Override
    protected void onRightManagerBtClick() {
        super.onRightManagerBtClick();

        IntentUtil.startActivity(this, MsgRecordListAct.class);

    }

    @Override
    protected void startSearch(String keyWord) {
        super.startSearch(keyWord);

        mPage = 1;
        isSearchIng = keyWord.length() > 0;

        ApiProvider.getInstance().requestMessageClassHomeList(this, keyWord, String.valueOf(mPage));

    }

    @Override
    protected void cancleSearch() {
        super.cancleSearch();
        isSearchIng = false;
        setApapter();
    }
}
