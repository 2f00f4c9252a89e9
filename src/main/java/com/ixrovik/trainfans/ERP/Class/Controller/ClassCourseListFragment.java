/*
 * Lists every course session of one class in a pull-to-refresh list, loaded in one request with no
 * paging, with an add-session header on top. The class id comes from the constructor through the
 * fragment arguments. Each refresh asks ApiProvider for the list, with this fragment as the
 * observer. onNext keeps lession_class and refills mRecordList in place; it builds the adapter
 * from mRecordList on the first result and only notifies it afterwards. Tapping a session opens
 * RollCallDetailAct unless its sign_nstatus is "0", and the header opens AddClassAct with the
 * class id and lession_class.
 */
package com.ixrovik.trainfans.ERP.Class.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseFragment;
import com.ixrovik.trainfans.ERP.Class.Model.ClassCourse;
import com.ixrovik.trainfans.ERP.Class.Model.ClassCourseList;
import com.ixrovik.trainfans.ERP.Class.View.ChangeClassPlanFooterView;
import com.ixrovik.trainfans.ERP.Class.View.ClassCourseAdapter;
import com.ixrovik.trainfans.ERP.RollCall.Controller.RollCallDetailAct;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import rx.Observer;

/**
 * 班级课次: 全部课节一次返回, 不分页. 顶部"添加课节"进入 AddClassAct.
 */
public class ClassCourseListFragment extends BaseFragment implements Observer<ClassCourseList> {
    @Bind(R.id.container_layout) RelativeLayout mContainer;

    String mExcuteId;
    /**
     * The lession_class of the latest result; it stays null until the first onNext, and in that
     * case forwardToAddClass passes null.
     */
    String mLessionClass;
    RefreshableRecyclerView mRefreshableRecyclerView;
    ClassCourseAdapter mAdapter;
    /**
     * Backing list for the adapter; it is cleared and refilled on each result and is never
     * reassigned.
     */
    ArrayList<ClassCourse> mRecordList = new ArrayList<>();

    public ClassCourseListFragment() {
    }

    public ClassCourseListFragment(String excuteId) {
        this.mExcuteId = excuteId;
        setArguments(new Bundle());
        getArguments().putString("excute_id", excuteId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        mRefreshableRecyclerView = new RefreshableRecyclerView(getActivity(), new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public void refresh() {
                ClassCourseListFragment.this.refresh();
            }

            @Override
            public void loadMore() {
            }
        });
        mContainer.addView(mRefreshableRecyclerView.getView());
    }

    @Override
    protected void lazyLoad() {
        mRefreshableRecyclerView.autoRefresh();
        refresh();
    }

    public void refresh() {
        ApiProvider.getInstance().getClassCourseList(this, mExcuteId);
    }

    @Override
    public void onCompleted() {
        mRefreshableRecyclerView.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        RetrofitSingleton.handleError(e, getActivity());
        mRefreshableRecyclerView.setRefreshing(false);
    }

    @Override
    public void onNext(ClassCourseList classCourseList) {
        mLessionClass = classCourseList.lession_class;
        // Clearing and then calling addAll, instead of assigning a new list, keeps the same list
        // object that the adapter was built with.
        mRecordList.clear();
        mRecordList.addAll(classCourseList.course_sub_list);
        if (mAdapter == null) {
            mAdapter = new ClassCourseAdapter(getActivity(), mRecordList);
            // onItemClicked uses the adapter's position directly as an index into mRecordList.
            mAdapter.setOnItemClickListener((parent, view, position, id) -> onItemClicked(position));
            // A ChangeClassPlanFooterView titled 添加课节 is set as the header; clicking it calls
            // forwardToAddClass.
            ChangeClassPlanFooterView addView = new ChangeClassPlanFooterView(getActivity(), v -> forwardToAddClass());
            addView.setTitle("添加课节");
            mAdapter.setHeaderView(addView.getView());
            mRefreshableRecyclerView.setAdapter(mAdapter);
        } else {
            // Later results reuse the existing adapter and only signal a data change.
            mAdapter.notifyDataSetChanged();
        }
    }

    // 已点名的课节看点名详情, 未点名的由"点名"按钮进入点名
    void onItemClicked(int position) {
        // Writing "0".equals keeps a null status from throwing; a null status therefore counts as
        // not "0" and opens the detail screen.
        if (!"0".equals(mRecordList.get(position).sign_nstatus)) {
            Intent intent = new Intent(getActivity(), RollCallDetailAct.class);
            intent.putExtra("courseId", mRecordList.get(position).course_id);
            startActivity(intent);
        }
    }

    /**
     * Passes excute_id and the cached mLessionClass, which is null if no list has arrived yet.
     */
    void forwardToAddClass() {
        Intent intent = new Intent(getActivity(), AddClassAct.class);
        intent.putExtra("excute_id", mExcuteId);
        intent.putExtra("lession_class", mLessionClass);
        startActivity(intent);
    }
}
