/*
 * Shows one student's course progress within a class and opens the roll-call detail for courses
 * whose sign status is not "0". The student name, member id and class id come from the intent
 * extras that ClassStudentListFragment sets. The course list arrives from one request with no page
 * number through the Rx Observer methods, and each result switches paging off. While the activity
 * is started it listens on EventBus and reloads when a roll call succeeds.
 */
package com.ixrovik.trainfans.ERP.Class.Controller;

import android.content.Intent;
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
import com.ixrovik.trainfans.Base.BaseAdapter;
import com.ixrovik.trainfans.Base.BaseBlankHeaderView;
import com.ixrovik.trainfans.ERP.Class.Model.ClassCourse;
import com.ixrovik.trainfans.ERP.Class.Model.ClassCourseList;
import com.ixrovik.trainfans.ERP.Class.View.ClassCourseAdapter;
import com.ixrovik.trainfans.ERP.RollCall.Controller.RollCallDetailAct;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.BusEvents.PublicEventConstants;
import com.ixrovik.trainfans.SystemtService.BusEvents.PublicStringEvent;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class StudentStudyPlanAct extends BaseActivity implements Observer<ClassCourseList> {
    @Bind(R.id.container_layout)RelativeLayout mContainer;
    RefreshableRecyclerView mRefreshableRecyclerView;
    ClassCourseAdapter mAdapter;
    ArrayList<ClassCourse> mRecordList = new ArrayList<>();
    String mExcuteId;
    String mMemberId;
    ClassCourseList mClassCourseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so mContainer is filled before the
        // base class's start-up runs.
        setContentView(R.layout.activity_erp_studentlist_home);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        this.mCenterTitle.setText(getIntent().getStringExtra("studentName") + "的学习进度");
        mExcuteId = getIntent().getStringExtra("excute_id");
        mMemberId = getIntent().getStringExtra("member_id");
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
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
        // No page is sent, so mPage only controls whether onNext clears the list; an event-driven
        // reload while mPage is 1 replaces the rows instead of adding them twice.
        ApiProvider.getInstance().getStudentClassCourseList(this, mMemberId, mExcuteId);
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
            // Hides the indicator 50 ms after the stream ends.
            stopRefreshing();
        }, 50);
    }
    @Override
    public void onError(Throwable e) {
        RetrofitSingleton.handleError(e, this);
        // Errors stop the indicator at once, without the delay.
        stopRefreshing();
    }
    @Override
    public void onNext(ClassCourseList mClassCourseList) {
        if (mPage == 1) {
            mRecordList.clear();
        }
        mRecordList.addAll(mClassCourseList.course_sub_list);
        // Keeps the latest whole response alongside the rows taken from it.
        this.mClassCourseList = mClassCourseList;
        setApapter();
        // Both branches pass false, so a result of 3 or of 30 courses leaves load-more off alike.
        if (mClassCourseList.course_sub_list.size() < 10) {
            mAdapter.canLoadMore(false);
        } else {
            mAdapter.canLoadMore(false); //不做分页加载
        }
    }
    private void setApapter(){
        if (mAdapter == null) {
            mAdapter = new ClassCourseAdapter(this, mRecordList);
            mAdapter.setOnItemClickListener((parent, view, position, id) -> onItemClicked(parent, view, position, id));
            // Load-more raises mPage and repeats the same request; with mPage above 1, onNext then
            // appends instead of replacing.
            mAdapter.setLoadMoreListener(new BaseAdapter.RecyclerAdapterListener() {
                @Override
                public void OnLoadMore() {
                    mPage++;
                    loadData();
                }
            });
            mRefreshableRecyclerView.setAdapter(mAdapter);
            mAdapter.setHeaderView(new BaseBlankHeaderView(this).getView());
        } else {
            new Handler().post(() -> notifyDataChanged());
        }
    }
    void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // "0".equals also accepts a null status, which counts as not "0" and opens the detail;
        // only an exact "0" is ignored.
        if (!"0".equals(mRecordList.get(position).sign_nstatus)) {
            Intent intent = new Intent(this, RollCallDetailAct.class);
            intent.putExtra("courseId", mRecordList.get(position).course_id);
            startActivity(intent);
        }
    }
    void notifyDataChanged(){
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRightManagerBtClick() {
        super.onRightManagerBtClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicStringEvent(PublicStringEvent event) {
        // Only ROLLCALL_SUCCESS triggers a reload, and it runs on the main thread, where the list
        // is updated.
        if (event.eventTitle.equals(PublicEventConstants.ROLLCALL_SUCCESS)) {
            loadData();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so roll-call events posted while the
        // screen is stopped are not received here.
        EventBus.getDefault().register(this);//注册事件
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);//取消注册事件
        super.onStop();
    }
}
