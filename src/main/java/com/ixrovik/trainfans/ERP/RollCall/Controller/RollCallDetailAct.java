/*
 * Shows one course's roll-call detail in a pull-to-refresh list. The course comes from the
 * "courseId" intent extra. The activity is its own Observer for ApiProvider.getRollCallDetail, and
 * each answer refills mStudentList before the adapter is created or updated. Header labels come
 * from a string array whose last entry is dropped for non-institution roles. Those roles also get
 * a per-row swipe action that sends changeRollCallState for that student and then reloads the
 * detail.
 */
package com.ixrovik.trainfans.ERP.RollCall.Controller;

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
import com.ixrovik.trainfans.ERP.RollCall.Model.RollCallDetailList;
import com.ixrovik.trainfans.ERP.RollCall.Model.RollCallStudentDetail;
import com.ixrovik.trainfans.ERP.RollCall.View.RollCallAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Observer;

/**
 * Implementing Observer here routes every getRollCallDetail answer to onNext, onError and
 * onCompleted below.
 */
public class RollCallDetailAct extends BaseActivity implements Observer<RollCallDetailList> {
    @Bind(R.id.container_layout)
    RelativeLayout                mContainer;
    @Bind(R.id.tv_basetitle_cetener)
    TextView                      mCenterTitle;
    RefreshableRecyclerView       mRefreshableRecyclerView;
    RollCallDetailList            mRollCallDetailList;
    RollCallAdapter               mAdapter;
    /**
     * Set when a swipe action is tapped; holds the student whose sign state is being changed.
     */
    RollCallStudentDetail         mCurrentManagerStudent;
    String mCourseId;
    public ArrayList<String>      mBaseInfoList = new ArrayList<>();
    /**
     * onNext clears and refills this same instance rather than replacing it; it is the list handed
     * to the adapter's constructor.
     */
    public ArrayList<RollCallStudentDetail> mStudentList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate runs, so the bound
        // fields are already non-null when the superclass code executes.
        setContentView(R.layout.activity_erp_message_home);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        mCourseId = getIntent().getStringExtra("courseId");
        // The copy into an ArrayList is needed because Arrays.asList is fixed-size, and the remove
        // below would throw UnsupportedOperationException on it.
        mBaseInfoList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.roll_call_class_info)));
        if(!UserInfoMangager.getIsInstitutionRole(this)){
            // Example: a six-entry array leaves five labels for non-institution roles.
            mBaseInfoList.remove(mBaseInfoList.size()-1);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mCenterTitle.setText("签到详情");
        showBackButton();
        mRefreshableRecyclerView = new RefreshableRecyclerView(this, new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public void refresh() {
                // Refresh resets the page to 1 and loadMore advances it; both then call loadData.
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
        // Uses the same role check as initVariables, so only non-institution roles get swipe
        // actions.
        if (!UserInfoMangager.getIsInstitutionRole(this)){
            setSwipeManager();
        }
    }

    private void setSwipeManager() {

        // 设置菜单Item创建者。
        mRefreshableRecyclerView.getRecyclerview().setSwipeMenuCreator(
            (SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) -> {
            // Both items are built on every call, each 80 by 50 dp converted to pixels, and the
            // view type picks which one is attached.
            SwipeMenuItem attendItem = new SwipeMenuItem(this).setBackgroundDrawable(R.drawable.drawable_529ce7).setText("上课")
                .setTextColor(Color.WHITE).setWidth(AppUtil.dip2px(this, 80.0F))
                .setHeight(AppUtil.dip2px(this, 50.0F));
            SwipeMenuItem absentItem = new SwipeMenuItem(this).setBackgroundDrawable(R.drawable.red_drawable).setText("未到")
                .setTextColor(Color.WHITE).setWidth(AppUtil.dip2px(this, 80.0F))
                .setHeight(AppUtil.dip2px(this, 50.0F));
            // view types 10000 / 10001 decide which action the row offers
            if (viewType == 10000) {
                rightMenu.addMenuItem(attendItem);
            } else if (viewType == 10001) {
                rightMenu.addMenuItem(absentItem);
            }
        });

        // 菜单点击监听。
        mRefreshableRecyclerView.getRecyclerview().setSwipeMenuItemClickListener(
            (Closeable closeable, int adapterPosition, int direction, int position) -> {
            // The menu is closed before the request so the row snaps back while the progress
            // indicator shows.
            closeable.smoothCloseMenu();

            // the first 5 adapter rows are class info, students follow
            mCurrentManagerStudent = mStudentList.get(adapterPosition-5);
            // The indicator is dismissed in either onCompleted or onError of the request below.
            showProgressHUD(RollCallDetailAct.this,"处理中");
            // Sends the chosen student's sub_id and target status. On success it toasts and
            // reloads the detail from page 1; otherwise it toasts the server's RET_DESC. Example:
            // adapterPosition 7 selects mStudentList index 2.
            ApiProvider.getInstance().changeRollCallState(mCurrentManagerStudent.sub_id,mCurrentManagerStudent.targe_sign_nstatus,new Observer<BaseResponse>() {
                @Override
                public void onCompleted() {
                    dismissProgressHUD();
                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressHUD();
                }

                @Override
                public void onNext(BaseResponse response) {
                    if (response.isSuccess()){
                        SuperToast.show("操作成功", RollCallDetailAct.this);
                        mPage = 1;
                        loadData();
                    }else {
                        SuperToast.show(response.RET_DESC, RollCallDetailAct.this);
                    }
                }
            });
        });
    }

    @Override
    protected void loadData() {
        // Requests the whole detail for mCourseId. Results arrive at this activity's Observer
        // methods.
        ApiProvider.getInstance().getRollCallDetail(mCourseId,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Hides the list's refresh indicator; shared by onCompleted (delayed) and onError (immediate).
     */
    final void stopRefreshing() {
        mRefreshableRecyclerView.setRefreshing(false);
    }

    @Override
    public void onCompleted() {
        // The indicator is hidden 100 ms after completion, posted through the activity's mHandler.
        mHandler.postDelayed(this::stopRefreshing,100);
    }

    @Override
    public void onError(Throwable e) {
        // RxJava delivers either onError or onCompleted, never both, so the indicator is stopped
        // here too.
        stopRefreshing();
        RetrofitSingleton.handleError(e, this);
    }

    @Override
    public void onNext(RollCallDetailList rollCallDetailList) {
        // The whole response is kept for the adapter. A null sub_list would make addAll throw.
        mRollCallDetailList = rollCallDetailList;
        mStudentList.clear();
        mStudentList.addAll(mRollCallDetailList.sub_list);
        setApapter();
    }

    private void setApapter() {
        // The adapter is created on the first response only. Later responses hand it the new
        // detail and notify it.
        if (mAdapter == null){
            mAdapter = new RollCallAdapter(this, mBaseInfoList, mStudentList, mRollCallDetailList);
            mAdapter.setOnItemClickListener(RollCallDetailAct::onItemClick);
            mRefreshableRecyclerView.setAdapter(mAdapter);
        }else {
            // The adapter's detail field is replaced directly before the full refresh. The student
            // rows were already refilled in onNext.
            mAdapter.mRollCallDetailList = mRollCallDetailList;
            mAdapter.notifyDataSetChanged();
        }
    }

    static void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {

    }

}
