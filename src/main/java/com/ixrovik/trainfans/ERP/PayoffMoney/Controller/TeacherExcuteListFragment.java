/*
 * Lists a teacher's classes for one month, filtered by a class name, and opens a class's
 * attendance records on tap. The month and member ids are read from the fragment arguments in
 * initView. lazyLoad starts the first request, and setQueryExcuteName and refresh rerun it with
 * the current filter. Each response replaces mExcuteList and, when the host is
 * TeacherMoneyCountDetailAct, also pushes the month's totals into that activity's banner.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Controller;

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
import com.ixrovik.trainfans.ERP.Class.Model.ClassInfo;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherExcuteList;
import com.ixrovik.trainfans.ERP.PayoffMoney.View.TeacherExcuteAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import rx.Observer;

/** The month's classes with their pay (12102305, not paged); a class opens its records. The
 *  constructor keeps its values in the arguments too, for a fragment the framework re-creates. */
public class TeacherExcuteListFragment extends BaseFragment implements Observer<TeacherExcuteList> {

    @Bind(R.id.container_layout) RelativeLayout mContainer;
    RefreshableRecyclerView mRefreshableRecyclerView = null;
    TeacherExcuteAdapter mAdapter = null;
    ArrayList<ClassInfo> mExcuteList = new ArrayList<>();
    String mMonthCode = "";
    String mMemberId = "";
    /**
     * Sent with every request; setQueryExcuteName changes it and reloads.
     */
    String mQueryExcuteName = "";

    /**
     * The framework uses this constructor when it re-creates the fragment; initView then reads the
     * ids from the saved arguments.
     */
    public TeacherExcuteListFragment() {
    }

    public TeacherExcuteListFragment(String monthCode, String memberId) {
        mMonthCode = monthCode;
        mMemberId = memberId;
        Bundle args = new Bundle();
        args.putString("month_code", monthCode);
        args.putString("member_id", memberId);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_attendance_check_layout, container, false);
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
        // The fields are reloaded from the arguments. A fragment built with the empty constructor
        // must have setArguments called with month_code and member_id first, or getArguments()
        // returns null here.
        mMonthCode = getArguments().getString("month_code");
        mMemberId = getArguments().getString("member_id");
        mRefreshableRecyclerView = new RefreshableRecyclerView(getActivity(), new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public void refresh() {
                loadData();
            }

            @Override
            public void loadMore() {
            }
        });
        mContainer.addView(mRefreshableRecyclerView.getView());
    }

    @Override
    protected void lazyLoad() {
        // autoRefresh shows the refresh state, and loadData sends the request.
        mRefreshableRecyclerView.autoRefresh();
        loadData();
    }

    private void loadData() {
        ApiProvider.getInstance().requestTeacherClassList(this, mMonthCode, mMemberId, mQueryExcuteName);
    }

    /**
     * Builds the adapter and its click handler on the first response only; after that the refilled
     * list is just notified.
     */
    private void setApapter() {
        if (mAdapter == null) {
            mAdapter = new TeacherExcuteAdapter(getActivity(), mExcuteList);
            mAdapter.setOnItemClickListener((parent, view, position, id) -> {
                // position indexes mExcuteList directly. The class's excute_id and excute_name go
                // with the member and month ids to ClassAttendenceCheckAct.
                Intent intent = new Intent(getActivity(), ClassAttendenceCheckAct.class);
                intent.putExtra("member_id", mMemberId);
                intent.putExtra("month_code", mMonthCode);
                intent.putExtra("excute_id", mExcuteList.get(position).excute_id);
                intent.putExtra("excute_name", mExcuteList.get(position).excute_name);
                startActivity(intent);
            });
            mRefreshableRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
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
    public void onNext(TeacherExcuteList excuteList) {
        // Each response replaces the list, matching the unpaged request.
        mExcuteList.clear();
        mExcuteList.addAll(excuteList.excute_list);
        setApapter();
        // Under any other host activity the banner step is skipped, so the fragment still works
        // there.
        if (getActivity() instanceof TeacherMoneyCountDetailAct) {
            ((TeacherMoneyCountDetailAct) getActivity()).setBannerUI(excuteList.sign_term, excuteList.total_term, excuteList.sign_reward, excuteList.salary_desc, excuteList.term_desc);
        }
    }

    public void setQueryExcuteName(String name) {
        mQueryExcuteName = name;
        loadData();
    }

    /**
     * Reloads with the current month, member and name filter.
     */
    public void refresh() {
        loadData();
    }
}
