/*
 * Shows the institution's summary counts and a set of shortcuts to ERP screens. The layout is
 * inflated once and bound by ButterKnife, and initView wires pull-to-refresh, the campus title and
 * one click handler per shortcut. Each onResume and each swipe calls requestData, which hands this
 * fragment to ApiProvider as an rx Observer. onNext fills the labels, and onCompleted or onError
 * stop the refresh spinner.
 */
package com.ixrovik.trainfans.ERP.Home.Controller;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.melvetix.utils.IntentUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseFragment;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Controller.AttendClassRecordHomeAct;
import com.ixrovik.trainfans.ERP.Class.Controller.ClassHomeListAct;
import com.ixrovik.trainfans.ERP.CourseSchedule.Controller.CourseScheduleAct;
import com.ixrovik.trainfans.ERP.DataStatistics.Controller.DataStatisticsAct;
import com.ixrovik.trainfans.ERP.GroupSendMsg.Controller.GroupMessageHomeAct;
import com.ixrovik.trainfans.ERP.Home.Model.ERPHomeModel;
import com.ixrovik.trainfans.ERP.Message.Controller.MessageListAct;
import com.ixrovik.trainfans.ERP.RenewWarning.Controller.RenewWarningHomeAct;
import com.ixrovik.trainfans.ERP.Teacher.Controller.TeacherListAct;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;

import rx.Observer;

/**
 * 机构ERP主页面: 机构概况(在读学员/老师/本月课节)和各功能入口
 */
public class ERPHomeFragment extends BaseFragment implements Observer<ERPHomeModel> {

    @Bind(R.id.swiprefresh)
    SwipeRefreshLayout mSwiprefresh;
    @Bind(R.id.tv_basetitle_cetener)
    TextView mCampusName;
    @Bind(R.id.tv_student_num)
    TextView mStudentNum;
    @Bind(R.id.tv_teacher_num)
    TextView mTeacherNum;
    @Bind(R.id.tv_term_num)
    TextView mTermNum;
    @Bind(R.id.tv_renew_count)
    TextView mRenewCnt;
    @Bind(R.id.tv_dynamic_count)
    TextView mDynamicCnt;
    @Bind(R.id.tv_course_count)
    TextView mCourseCnt;
    @Bind(R.id.tv_excute_count)
    TextView mExcuteCnt;

    /**
     * ENTRY_IDS and ENTRY_SCREENS are parallel arrays: the view at index i opens the screen at
     * index i. An entry must be added or removed at the same index in both, and the two arrays
     * must keep equal length.
     */
    private static final int[] ENTRY_IDS = {R.id.rlv_group_msg, R.id.rlv_renew_warning, R.id.rlv_message, R.id.rlv_class,
            R.id.rlv_teacher, R.id.rlv_shedule, R.id.rlv_statistics, R.id.rlv_attend_record};
    private static final Class<?>[] ENTRY_SCREENS = {GroupMessageHomeAct.class, RenewWarningHomeAct.class, MessageListAct.class,
            ClassHomeListAct.class, TeacherListAct.class, CourseScheduleAct.class, DataStatisticsAct.class, AttendClassRecordHomeAct.class};

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated and bound only on the first call; later calls return the same
        // mView.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_erp_home_layout, container, false);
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
        mSwiprefresh.setColorSchemeResources(R.color.main_color);
        // A swipe reruns the same request, and the spinner is cleared in onCompleted or onError.
        mSwiprefresh.setOnRefreshListener(() -> requestData());
        mCampusName.setText(UserInfoMangager.getInstitutionName(getActivity()));
        // cls is copied into a local on each pass so that each lambda captures its own screen
        // class, not the loop index.
        for (int i = 0; i < ENTRY_IDS.length; i++) {
            Class<?> cls = ENTRY_SCREENS[i];
            mView.findViewById(ENTRY_IDS[i]).setOnClickListener(v -> IntentUtil.startActivity(getActivity(), cls));
        }
    }

    // 数据在 onResume 里取, 从各页面返回时计数随之刷新
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    /**
     * The fragment itself is the observer, so the result of every request, from a swipe or from
     * onResume, flows through onNext below.
     */
    private void requestData() {
        ApiProvider.getInstance().requestERPHomeData(this);
    }

    @Override
    public void onCompleted() {
        // Turns off the pull-to-refresh spinner once the request finishes.
        mSwiprefresh.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        // The spinner is stopped before error handling so that a failed load does not leave it
        // running.
        mSwiprefresh.setRefreshing(false);
        RetrofitSingleton.handleError(e, getActivity());
    }

    @Override
    public void onNext(ERPHomeModel model) {
        // Each label puts a caption and a value on two lines. For example, sign_term 12 and
        // total_term 30 show as the caption, then 12/30 on the next line. Values are joined as
        // received, with no formatting.
        mStudentNum.setText("在读学员\n" + model.org_student_num);
        mTeacherNum.setText("老师\n" + model.org_teacher_num);
        mTermNum.setText("本月课节\n" + model.sign_term + "/" + model.total_term);
        mRenewCnt.setText(model.renew_remind_count + "人待续费");
        mDynamicCnt.setText("今日" + model.dynamic_remind_count + "条");
        mCourseCnt.setText("今日待点名" + model.course_remind_count + "节");
        mExcuteCnt.setText("未点名" + model.excute_remind_count + "节");
    }
}
