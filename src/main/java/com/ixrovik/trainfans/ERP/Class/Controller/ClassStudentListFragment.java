/*
 * Shows the students of one class as a pull-to-refresh, paged list inside a fragment, and opens a
 * student's study plan when a row is tapped. initView puts the refreshable list into the bound
 * container, and lazyLoad starts the first fetch. Each fetch reports back to this fragment as an
 * Rx Observer. onNext merges a page into mRecordList, and setApapter either creates the adapter or
 * schedules a redraw. The inherited mPage drives both the page sent and whether onNext replaces or
 * appends rows.
 */
package com.ixrovik.trainfans.ERP.Class.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseBlankHeaderView;
import com.ixrovik.trainfans.Base.BaseFragment;
import com.ixrovik.trainfans.ERP.Class.Model.ClassStudentList;
import com.ixrovik.trainfans.ERP.Class.View.ClassStudentAdapter;
import com.ixrovik.trainfans.ERP.StudentList.Model.Student;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import rx.Observer;

/**
 * Built through a constructor that takes the class id and keeps it in the arguments, so a fragment
 * the system re-creates through the no-argument constructor reads it back.
 */
public class ClassStudentListFragment extends BaseFragment implements Observer<ClassStudentList> {
    @Bind(R.id.container_layout)RelativeLayout mContainer;

    /**
     * Class id sent with every list request and passed on when a student is tapped; onCreateView
     * reads it back from the arguments.
     */
    String mExcuteId;
    RefreshableRecyclerView mRefreshableRecyclerView;
    ClassStudentAdapter mAdapter;
    /**
     * Rows shown by the adapter; onNext clears it on page 1 and appends each later page.
     */
    ArrayList<Student> mRecordList = new ArrayList<>();

    public ClassStudentListFragment() {
    }

    public ClassStudentListFragment(String excuteId) {
        this.mExcuteId = excuteId;
        setArguments(new Bundle());
        getArguments().putString("excute_id", excuteId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding and reading the id run only while mView is null, so a view kept from
        // an earlier call is returned as it is.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_basewith_recycleview, container, false);
            ButterKnife.bind(this, mView);
            mExcuteId = getArguments().getString("excute_id");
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
        // Pull-down resets to page 1 and reaching the end moves one page on; both reuse loadData,
        // so onNext decides from mPage whether to replace or append.
        mRefreshableRecyclerView = new RefreshableRecyclerView(getActivity(), new RefreshableRecyclerView.RefreshCallback() {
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
    }

    @Override
    protected void lazyLoad() {
        mRefreshableRecyclerView.autoRefresh();
        loadData();
    }

    private void loadData(){
        // Sends an empty string and null for the two filter arguments and the page as text (mPage
        // 3 gives "3"); results come back through this fragment's onNext, onCompleted and onError.
        ApiProvider.getInstance().getClassStudentList(this, mExcuteId, "", null, mPage + "");
    }

    private void setApapter(){
        // The first result builds the adapter over mRecordList, wires taps and load-more, and
        // attaches it; later results only post notifyDataSetChanged to this thread's looper, so
        // the redraw runs after the current callback returns.
        if (mAdapter == null) {
            mAdapter = new ClassStudentAdapter(getActivity(), mRecordList);
            mAdapter.setOnItemClickListener((parent, view, position, id) -> onItemClicked(parent, view, position, id));
            mAdapter.setLoadMoreListener(() -> onLoadMoreRequested());
            mAdapter.setShowArrow(true);
            mRefreshableRecyclerView.setAdapter(mAdapter);
            mAdapter.setHeaderView(new BaseBlankHeaderView(getActivity()).getView());
        } else {
            new Handler().post(() -> notifyDataChanged());
        }
    }

    void onItemClicked(AdapterView<?> parent, View view, int position, long id){
        // position indexes mRecordList directly; the three extra keys are the ones
        // StudentStudyPlanAct reads back.
        Student student = mRecordList.get(position);
        Intent intent = new Intent(getActivity(), StudentStudyPlanAct.class);
        intent.putExtra("studentName", student.real_name);
        intent.putExtra("member_id", student.member_id);
        intent.putExtra("excute_id", mExcuteId);
        getActivity().startActivity(intent);
    }
    /**
     * Load-more from the adapter takes the same step as the refresh callback's loadMore.
     */
    void onLoadMoreRequested() {
        mPage++;
        loadData();
    }
    void notifyDataChanged(){
        mAdapter.notifyDataSetChanged();
    }
    void stopRefreshing(){
        mRefreshableRecyclerView.setRefreshing(false);
    }

    @Override
    public void onCompleted() {
        // The indicator is hidden 100 ms after the stream ends rather than at once.
        new Handler().postDelayed(()->{
            stopRefreshing();
        }, 100);
    }

    @Override
    public void onError(Throwable e) {
        // Errors go to the shared handler, and the indicator stops without the delay used in
        // onCompleted.
        RetrofitSingleton.handleError(e, getActivity());
        stopRefreshing();
    }

    @Override
    public void onNext(ClassStudentList mClassStudentList) {
        // Page 1 replaces the list; any later page appends to it.
        if (mPage == 1) {
            mRecordList.clear();
        }
        mRecordList.addAll(mClassStudentList.local_student_list);
        setApapter();
        // A page of fewer than 10 students is taken as the last: 7 rows turn load-more off, while
        // exactly 10 leave it on, so one more request is made, which may return 0 rows.
        if (mClassStudentList.local_student_list.size() < 10) {
            mAdapter.canLoadMore(false);
        } else {
            mAdapter.canLoadMore(true);
        }
    }

    /**
     * Sends the same request as loadData from page 1, so onNext replaces the list, without touching
     * the refresh indicator.
     */
    public void refresh(){
        mPage = 1;
        ApiProvider.getInstance().getClassStudentList(this, mExcuteId, "",null, mPage + "");
    }
}
