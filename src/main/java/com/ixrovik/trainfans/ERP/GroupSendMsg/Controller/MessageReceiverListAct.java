/*
 * Lists message receivers in one of two modes, chosen by the selectClass extra. With no selection
 * passed in, it pages through the receivers for dynamic_id from the server through the Observer
 * callbacks, and tapping a row opens ClassDetailAct. With a selection passed in, it shows those
 * classes locally without any request, hides the row arrow, adds a swipe-to-delete menu and posts
 * a RemoveMsgReceiverEvent carrying each deleted row's position. Refresh and load-more both go
 * through loadData, which picks the mode by whether mSelectedClassesList is empty.
 */
package com.ixrovik.trainfans.ERP.GroupSendMsg.Controller;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.melvetix.utils.AppUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.ERP.Class.Controller.ClassDetailAct;
import com.ixrovik.trainfans.ERP.GroupSendMsg.Model.MessageClass;
import com.ixrovik.trainfans.ERP.GroupSendMsg.Model.MessageClassList;
import com.ixrovik.trainfans.ERP.GroupSendMsg.View.MessageClassAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.BusEvents.RemoveMsgReceiverEvent;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class MessageReceiverListAct extends BaseActivity implements Observer<MessageClassList> {

    @Bind(R.id.tv_basetitle_cetener)
    TextView mCenterTitle;                  // title
    @Bind(R.id.container_layout)            RelativeLayout mContainer;          // 容器

    RefreshableRecyclerView mRefreshableRecyclerView;
    MessageClassAdapter mAdapter;

    /**
     * Rows the adapter shows, either filled from server pages or copied from the passed-in
     * selection.
     */
    ArrayList<MessageClass> mAllClassesList = new ArrayList<>();
    /**
     * Classes passed in as selectClass; a non-empty list means local mode.
     */
    ArrayList<MessageClass> mSelectedClassesList = new ArrayList<>();

    /**
     * Id sent with each receiver-list request.
     */
    String mDynamicId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_erp_message_home);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        mDynamicId = getIntent().getStringExtra("dynamic_id");
        mSelectedClassesList = (ArrayList<MessageClass>) getIntent().getSerializableExtra("selectClass");
        // A missing extra becomes an empty list, which selects server mode.
        if (mSelectedClassesList==null){
            mSelectedClassesList = new ArrayList<>();
        }


    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        mCenterTitle.setText("接收者列表");

        showBackButton();

        // Pull-down resets to page 1 and reaching the end asks for the next page; in local mode
        // both only redisplay the passed-in list.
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
        // Server mode asks for the current page; local mode replaces the rows with the full
        // selection on every call, so paging adds nothing new.
        if (mSelectedClassesList.isEmpty()){
            ApiProvider.getInstance().requestMessageReceiverList(this, mDynamicId, String.valueOf(mPage));
        }else {
            mAllClassesList.clear();
            mAllClassesList.addAll(mSelectedClassesList);
            setApapter();
            // setApapter has just created the adapter if there was none, so this call always has
            // an adapter to act on.
            mAdapter.setShowArrow(false);
            setSwipeMenu();

        }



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
        // Page 1 replaces the rows; later pages are appended.
        if (mPage==1){
            mAllClassesList.clear();
        }
        mAllClassesList.addAll(classModels.excute_list);
        setApapter();
        // Fewer than 10 rows marks the last page: 9 turns load-more off, while 10 keeps it on.
        if (classModels.excute_list.size() < 10) {
            mAdapter.canLoadMore(false);
        } else {
            mAdapter.canLoadMore(true);
        }
    }

    /**
     * Creates the adapter on the first call and otherwise only signals a data change. It also
     * stops the refresh spinner after 50 ms, which local mode relies on because no Observer
     * callback runs there.
     */
    private void setApapter() {

        if (mAdapter == null) {
            mAdapter = new MessageClassAdapter(this, mAllClassesList);
            mAdapter.setLoadMoreListener(() -> {
                mPage ++;
                loadData();
            });
            mRefreshableRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((parent, view, position, id) -> {
                // Rows open ClassDetailAct only in server mode.
                if (mSelectedClassesList.isEmpty()){
                    Intent intent = new Intent(this, ClassDetailAct.class);
                    intent.putExtra("excuteId", mAllClassesList.get(position).excute_id);
                    startActivity(intent);
                }

            });

        } else {
            mAdapter.notifyDataSetChanged();
        }
        mHandler.postDelayed(() -> mRefreshableRecyclerView.setRefreshing(false),50);
    }


    private void setSwipeMenu(){
        // Each row gets one red delete button, 80 by 65 dp, on its right side.
        mRefreshableRecyclerView.getRecyclerview().setSwipeMenuCreator((leftMenu, rightMenu, position) -> {

            // 添加右侧删除按钮
            SwipeMenuItem deleteItem = new SwipeMenuItem(this).setBackgroundDrawable(R.drawable.red_drawable)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(AppUtil.dip2px(this, 80.0F))
                    .setHeight(AppUtil.dip2px(this, 65.0F));

            rightMenu.addMenuItem(deleteItem);
        });


        // Closes the menu, drops the row at pos from the shown list and posts that position on the
        // default EventBus, so subscribers learn which position was removed.
        mRefreshableRecyclerView.getRecyclerview().setSwipeMenuItemClickListener((closeable, pos, menuPos, direction) -> {
            closeable.smoothCloseMenu(); // 关闭当前侧滑菜单。
            mAdapter.notifyItemRemoved(pos);
            mAllClassesList.remove(pos);
            EventBus.getDefault().post(new RemoveMsgReceiverEvent(pos));
        });
    }
}
