/*
 * Shows one member's attendance records for a month as date groups in a pull-to-refresh, paged
 * list, and is itself the Rx observer for its list requests. initView reads the month, member and
 * excute_id arguments, builds the list and starts a refresh; refresh and load-more set mPage and
 * call loadData, and the response arrives in onNext. onNext merges each page into mAttendanceList,
 * which the adapter, the click handler and the swipe handler all read, and pushes summary figures
 * to whichever of two host activities contains it. In those hosts, for non-institution users, a
 * swipe action cancels a roll call and reloads from page 1.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Controller;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.melvetix.ui.supertoast.SuperToast;
import com.melvetix.utils.AppUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.Base.BaseFragment;
import com.ixrovik.trainfans.Base.BaseResponse;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherSign;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherSignDate;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherSignDateList;
import com.ixrovik.trainfans.ERP.PayoffMoney.View.AttendanceCheckAdapter;
import com.ixrovik.trainfans.ERP.RollCall.Controller.RollCallDetailAct;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.util.ArrayList;

import rx.Observer;

/**
 * The constructors keep their values in the arguments too, from which a fragment the framework
 * re-creates (rotation, process restore) through the empty constructor reads them back.
 */
public class AttendanceCheckFragment extends BaseFragment implements Observer<TeacherSignDateList>  {

    /**
     * Filled by the view binder; the list's view is added into it in initView.
     */
    @Bind(R.id.container_layout) RelativeLayout mContainer;
    RefreshableRecyclerView mRefreshableRecyclerView = null;
    AttendanceCheckAdapter mAdapter = null;
    /**
     * The adapter is built over this list and later only notified, so the list is cleared and
     * appended to in place and never reassigned.
     */
    ArrayList<TeacherSignDate> mAttendanceList = new ArrayList<>();
    TeacherSignDateList mTeacherSignDateList;
    String mMonthCode = "";
    String mMemberId = "";
    /**
     * Stays empty unless the three-argument constructor, the arguments or setExcuteId supply one;
     * it is sent with every list request.
     */
    String mExcuteId = "";

    public AttendanceCheckFragment() {
    }

    public AttendanceCheckFragment(String monthCode, String memberId) {
        mMonthCode = monthCode;
        mMemberId = memberId;
        Bundle args = new Bundle();
        args.putString("month_code", monthCode);
        args.putString("member_id", memberId);
        setArguments(args);
    }


    public AttendanceCheckFragment(String monthCode, String memberId, String excuteId) {
        mMonthCode = monthCode;
        mMemberId = memberId;
        this.mExcuteId = excuteId;
        Bundle args = new Bundle();
        args.putString("month_code", monthCode);
        args.putString("member_id", memberId);
        args.putString("excute_id", excuteId);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and binds only on the first call; later calls return the view already held.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_attendance_check_layout,container,false);
            ButterKnife.bind(this,mView);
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
        // The arguments overwrite the constructor fields. excute_id falls back to empty because
        // the two-argument constructor does not store it.
        mMonthCode = getArguments().getString("month_code");
        mMemberId = getArguments().getString("member_id");
        mExcuteId = getArguments().getString("excute_id", "");
        mRefreshableRecyclerView = new RefreshableRecyclerView(getActivity(), new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public void refresh() {
                // A refresh restarts at page 1, which makes onNext clear the list before adding
                // the response.
                mPage = 1;
                loadData();
            }

            @Override
            public void loadMore() {
                // Load-more advances the page, and onError steps it back if the request fails.
                mPage++;
                loadData();
            }
        });

        mContainer.addView(mRefreshableRecyclerView.getView());
        mRefreshableRecyclerView.autoRefresh();

        // Swipe-to-cancel is offered only to non-institution users, and only inside the two host
        // activities that have a banner.
        if (!UserInfoMangager.getIsInstitutionRole(getActivity())) {
            if (getActivity() instanceof TeacherMoneyCountDetailAct || getActivity() instanceof ClassAttendenceCheckAct) {
                setSwipeItem();
            }
        }
    }

    @Override
    protected void lazyLoad() {
        mRefreshableRecyclerView.autoRefresh();
        loadData();
    }

    @Override
    protected void initData() {

    }

    private void loadData() {
        // The page number is sent as a string. The result comes back through this fragment's
        // onNext, onError and onCompleted.
        ApiProvider.getInstance().requestAttendRecordList(this, mMonthCode,mMemberId , mExcuteId, String.valueOf(mPage));
    }

    private void setApapter() {
        // The first call creates the adapter and its click handler. Later calls only post a change
        // notification through a Handler, so it runs after the current callback returns.
        if (mAdapter == null) {
            mAdapter = new AttendanceCheckAdapter(getActivity(),mAttendanceList);
            mAdapter.setOnItemClickListener((parent, view, childPosition, groupPosition) -> {
                Intent intent = new Intent(getActivity(), RollCallDetailAct.class);
                // groupPosition picks the date group and childPosition the term inside it; that
                // term's course_id opens the roll-call detail screen.
                intent.putExtra("courseId",mAttendanceList.get((int)groupPosition).term_list.get(childPosition).course_id);
                startActivity(intent);
            });
            mRefreshableRecyclerView.setAdapter(mAdapter);
        }else{
            new Handler().post(() -> mAdapter.notifyDataSetChanged());
        }
    }

    @Override
    public void onCompleted() {
        new Handler().postDelayed(() -> mRefreshableRecyclerView.setRefreshing(false),100);
    }

    @Override
    public void onError(Throwable e) {
        mRefreshableRecyclerView.setRefreshing(false);
        // Rolls back a failed load-more so the next one asks for the same page again: if page 3
        // fails, mPage drops to 2 and the next load-more requests 3. Page 1 is never decremented.
        if (mPage > 1) mPage--;
        RetrofitSingleton.handleError(e, getActivity());
    }

    @Override
    public void onNext(TeacherSignDateList teacherSignListResult) {
        // Page 1 replaces the list; later pages append to it.
        if (mPage ==1) {
            mAttendanceList.clear();
        }

        if (mTeacherSignDateList == null) {
            mTeacherSignDateList = teacherSignListResult;
        }

        int current_list_size = teacherSignListResult.getTermCnt();
        // When one day spans two pages, the new page's first group has the same date_desc as the
        // last group held. Its terms join that group and the duplicate group is dropped: held
        // [Mon(3)] plus new [Mon(2), Tue(4)] gives [Mon(5), Tue(4)].
        if (! mAttendanceList.isEmpty() && ! teacherSignListResult.sign_term_list.isEmpty()) {
            if (mAttendanceList.get(mAttendanceList.size() - 1).date_desc.equals(teacherSignListResult.sign_term_list.get(0).date_desc)) {
                mAttendanceList.get(mAttendanceList.size() - 1).term_list.addAll(teacherSignListResult.sign_term_list.get(0).term_list);
                teacherSignListResult.sign_term_list.remove(0);
            }
        }
        mAttendanceList.addAll(teacherSignListResult.sign_term_list);
        setApapter();

        // Fewer than 10 terms is taken as the last page and turns load-more off. The toast appears
        // only past page 1, so a short first page stays silent.
        if (current_list_size < 10) {
            mAdapter.canLoadMore(false);
            if (mPage > 1) {
                SuperToast.show("全部加载完毕",getActivity());
            }
        }else{
            mAdapter.canLoadMore(true);
        }

        // Summary figures from every response go to whichever host activity contains this
        // fragment.
        if (getActivity() instanceof TeacherMoneyCountDetailAct) {
            ((TeacherMoneyCountDetailAct)getActivity()).setBannerUI(teacherSignListResult.sign_term,teacherSignListResult.total_term,teacherSignListResult.sign_reward,teacherSignListResult.salary_desc,teacherSignListResult.term_desc);
        }

        if (getActivity() instanceof ClassAttendenceCheckAct) {
            ((ClassAttendenceCheckAct)getActivity()).setBannerUI(teacherSignListResult.sign_term,teacherSignListResult.total_term,teacherSignListResult.sign_reward,teacherSignListResult.salary_desc,teacherSignListResult.term_desc);
        }
    }

    /**
     * Switches the excute_id filter and reloads from page 1, so onNext replaces the current pages.
     */
    public void setExcuteId(String excuteId) {
        mExcuteId = excuteId;
        mPage = 1;
        loadData();
    }

    private  void setSwipeItem(){
        // Each row gets one right-side cancel item, 80 by 75 dp.
        mRefreshableRecyclerView.getRecyclerview().setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem salaryCancleItem = new SwipeMenuItem(getActivity()).setBackgroundDrawable(R.drawable.red_688df8)
                    .setText("撤销")
                    .setTextColor(Color.WHITE)
                    .setWidth(AppUtil.dip2px(getActivity(), 80f))
                    .setHeight(AppUtil.dip2px(getActivity(), 75f));

            rightMenu.addMenuItem(salaryCancleItem);
        });

        mRefreshableRecyclerView.getRecyclerview().setSwipeMenuItemClickListener((closeable, adapterPosition, position, direction) -> {
            closeable.smoothCloseMenu();
            TeacherSign salayrSignItem = new TeacherSign();
            boolean getSuccess = false;
            // Holds the position of the current group's first term row. The first header sits at
            // 0, so group 0's terms start at 1, and each group adds its size plus one header. With
            // groups of 2 and 3 terms, terms sit at 1–2 and 4–6: adapterPosition 5 maps to group
            // 1, index 1, while header positions 0 and 3 match nothing.
            int mTotalItemCount = 1;

            // Map the adapter position onto a sign item; every date group adds one header row
            for (int i =0; i< mAttendanceList.size(); i++) {
                TeacherSignDate teacherSignListResult = mAttendanceList.get(i);
                for (int j = 0; j <  teacherSignListResult.term_list.size() ; j ++){
                    if (j == adapterPosition - mTotalItemCount) {
                        salayrSignItem = teacherSignListResult.term_list.get(j);

                        getSuccess = true;
                        break;
                    }
                }

                if (getSuccess) {
                    break;
                }



                mTotalItemCount += teacherSignListResult.term_list.size() + 1;

            }

            // Nothing is sent when the swiped position is a header or lies past the last term.
            if (getSuccess) {
                String courseId = salayrSignItem.course_id;
                ((BaseActivity)getActivity()).showProgressHUD(getActivity(),"操作中...");
                ApiProvider.getInstance().cancleRollCall(courseId, new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        ((BaseActivity)getActivity()).dismissProgressHUD();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((BaseActivity)getActivity()).dismissProgressHUD();
                        RetrofitSingleton.handleError(e, getActivity());
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            SuperToast.show("操作成功",getActivity());
                            // A successful cancel reloads from page 1 so the list shows the
                            // change. A refused one shows the server's RET_DESC text instead.
                            mPage = 1;
                            loadData();
                        }else{
                            SuperToast.show(baseResponse.RET_DESC,getActivity());
                        }
                    }
                });
            }
        });
    }

    /**
     * Reloads from page 1 without starting the refresh indicator.
     */
    public void refresh(){
        mPage = 1;
        loadData();
    }
}
