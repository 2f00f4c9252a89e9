/*
 * Lets the user pick one student of a class from a pull-to-refresh, paged list, then hands the
 * choice back over EventBus and closes. The intent supplies the class id and an optional exclusion
 * list, and that list also decides the time filter sent with each request. Requests report back to
 * this activity as an Rx Observer. onNext fills mRecordList, setApapter creates or refreshes the
 * adapter, and the inherited mPage decides between replacing and appending.
 */
package com.ixrovik.trainfans.ERP.Class.Controller;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.Base.BaseBlankHeaderView;
import com.ixrovik.trainfans.ERP.Class.Model.ClassStudentList;
import com.ixrovik.trainfans.ERP.Class.View.ClassStudentAdapter;
import com.ixrovik.trainfans.ERP.StudentList.Model.Student;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.BusEvents.SelectedStudentEvent;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class SelectExcuteStudentAct extends BaseActivity implements Observer<ClassStudentList> {
    @Bind(R.id.container_layout)RelativeLayout mContainer;
    RefreshableRecyclerView mRefreshableRecyclerView;
    ClassStudentAdapter mAdapter;
    ArrayList<Student> mRecordList = new ArrayList<>();
    String mExcuteId;
    /**
     * Empty when the intent has none; otherwise sent with each request as given.
     */
    String memberid_except_list;

    String query_time_type = "2";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so mContainer is already filled when
        // the base class's start-up runs.
        setContentView(R.layout.activity_erp_studentlist_home);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        mExcuteId = getIntent().getStringExtra("excute_id");
        memberid_except_list = getIntent().getStringExtra("memberid_except_list");
        // The two filters are paired: no exclusion list sends an empty list with time type "2",
        // and a given list sends that list with an empty time type.
        if (memberid_except_list == null) { memberid_except_list = ""; } else {
            query_time_type = "";
        }
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        this.mCenterTitle.setText("全部学生");
        this.showBackButton();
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
        this.mContainer.addView(mRefreshableRecyclerView.getView());
        mRefreshableRecyclerView.autoRefresh();
    }
    @Override
    protected void loadData() {
        // Same request as the class list but with this screen's filters; with no exclusion list on
        // page 2 it sends "2", "" and "2" after the class id.
        ApiProvider.getInstance().getClassStudentList(this, mExcuteId, query_time_type, memberid_except_list, mPage + "");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
    void stopRefreshing(){
        mRefreshableRecyclerView.setRefreshing(false);
    }
    @Override
    public void onCompleted() {
        mHandler.postDelayed(()->{
            stopRefreshing();
        }, 100);
    }
    @Override
    public void onError(Throwable e) {
        RetrofitSingleton.handleError(e, this);
        // Errors also wait 100 ms before the indicator stops, matching onCompleted.
        mHandler.postDelayed(()->{
            stopRefreshing();
        }, 100);
    }
    @Override
    public void onNext(ClassStudentList mClassStudentList) {
        // Page 1 replaces the rows; later pages append.
        if (mPage == 1) {
            mRecordList.clear();
        }
        mRecordList.addAll(mClassStudentList.local_student_list);
        setApapter();
        // Fewer than 10 rows ends paging; exactly 10 allows one more request.
        if (mClassStudentList.local_student_list.size() < 10) {
            mAdapter.canLoadMore(false);
        } else {
            mAdapter.canLoadMore(true);
        }
    }
    private void setApapter(){
        // Built once on the first result; later results only post a redraw.
        if (mAdapter == null) {
            mAdapter = new ClassStudentAdapter(this, mRecordList);
            mAdapter.setOnItemClickListener((parent, view, position, id) -> onItemClicked(parent, view, position, id));
            mAdapter.setLoadMoreListener(()->onLoadMoreRequested());
            mRefreshableRecyclerView.setAdapter(mAdapter);
            mAdapter.setHeaderView(new BaseBlankHeaderView(this).getView());
        } else {
            new Handler().post(() -> notifyDataChanged());
        }
    }
    void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The whole Student object is posted, so any SelectedStudentEvent subscriber receives the
        // pick; finishing returns to the previous screen without a result intent.
        EventBus.getDefault().post(new SelectedStudentEvent(mRecordList.get(position)));//发送事件
        finish();
    }
    void onLoadMoreRequested() {
        mPage++;
        loadData();
    }
    void notifyDataChanged(){
        mAdapter.notifyDataSetChanged();
    }
    @Override
    protected void onRightManagerBtClick() {
        super.onRightManagerBtClick();
    }
}
