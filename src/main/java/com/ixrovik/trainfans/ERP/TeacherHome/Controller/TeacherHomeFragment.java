/*
 * Shows a teacher's home screen. It has a pull-to-refresh banner with today's, total and this
 * month's reward, and it has tiles that open the roll call, class, schedule, make-up course,
 * message and attendance screens. The fragment is itself the Observer of the banner request:
 * requestData passes this to ApiProvider, onNext stores the model and renders it through
 * setBanerData, and onCompleted or onError stop the spinner. The banner is requested from
 * onResume, after each pull and from lazyLoad, which also starts an update check answered by
 * UpdateObserver. Views are unbound in onDestroyView, so the callbacks test bound fields for null
 * first.
 */
package com.ixrovik.trainfans.ERP.TeacherHome.Controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.melvetix.utils.AppUtil;
import com.melvetix.utils.IntentUtil;
import com.melvetix.utils.TimeUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseFragment;
import com.ixrovik.trainfans.ERP.Class.Controller.ClassHomeListAct;
import com.ixrovik.trainfans.ERP.CourseSchedule.Controller.CourseScheduleAct;
import com.ixrovik.trainfans.ERP.MakeupCourse.Controller.MakeupCourseHomeAct;
import com.ixrovik.trainfans.ERP.Message.Controller.MessageListAct;
import com.ixrovik.trainfans.ERP.PayoffMoney.Controller.TeacherMoneyCountDetailAct;
import com.ixrovik.trainfans.ERP.RollCall.Controller.RollCallHomeAct;
import com.ixrovik.trainfans.ERP.TeacherHome.Model.TeacherHomeModel;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;

import java.util.Date;

import rx.Observer;

/**
 * Description: 老师ERP主页面
 * Function： 1.点名
 * <p>    2.班级（跳转到班级列表）
 * <p>    3.课程表（跳转到课程表列表）
 * <p>    4.补课列表
 * <p>    5.顶部Banner(显示老师本月收入,可跳转到老师的考勤统计页面)
 * <p>    6.头部点击收到的消息
 */

public class TeacherHomeFragment extends BaseFragment implements Observer<TeacherHomeModel> {


    @Bind(R.id.swiprefresh)
    SwipeRefreshLayout mSwiprefresh;
    @Bind(R.id.iv_rollcall)
    ImageView mRollCallImg;
    @Bind(R.id.rlv_class)
    RelativeLayout mClassLayout;
    @Bind(R.id.rlv_shedule)
    RelativeLayout mSheduleLayout;
    @Bind(R.id.rlv_top_banner)
    RelativeLayout mTopBannerLayout;
    @Bind(R.id.rlv_retake_class)
    RelativeLayout mMakeUpLayout;
    @Bind(R.id.tv_money_count)
    TextView mMoneyCnt;
    @Bind(R.id.left_income)
    TextView mTotalMoneyCnt;
    @Bind(R.id.center_income)
    TextView mThisMonthMoneyCnt;
    @Bind(R.id.tv_basetitle_cetener)
    TextView mCampusName;
    @Bind(R.id.iv_basetitle_rightimg)
    ImageView mMessageView;

    /**
     * Newest banner answer. It is set in onNext before the view check, so it is kept even when the
     * views are gone.
     */
    TeacherHomeModel mTeacherHomeModel;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation happens only while mView is null. Later calls return the cached view, bound
        // again since onDestroyView unbinds it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_teacher_erp_layout, container, false);
        }
        ButterKnife.bind(this, mView);
        isCreateView = true;
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound view field is null, so nothing may touch the views until
        // onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView() {
        mSwiprefresh.setColorSchemeResources(R.color.main_color);
        // A pull posts requestData 100 ms later on the refresh layout's queue; the spinner it
        // shows is cleared only by onCompleted or onError.
        mSwiprefresh.setOnRefreshListener(() -> mSwiprefresh.postDelayed(() -> requestData(), 100));
        mRollCallImg.setOnClickListener(view -> IntentUtil.startActivity(getActivity(), RollCallHomeAct.class));
        mMessageView.setImageResource(R.drawable.icon_message);
        mMessageView.setOnClickListener(view -> IntentUtil.startActivity(getActivity(), MessageListAct.class));
        mClassLayout.setOnClickListener(view -> IntentUtil.startActivity(getActivity(), ClassHomeListAct.class));
        mMakeUpLayout.setOnClickListener(view -> IntentUtil.startActivity(getActivity(), MakeupCourseHomeAct.class));
        mSheduleLayout.setOnClickListener(view -> IntentUtil.startActivity(getActivity(), CourseScheduleAct.class));
        mCampusName.setText(UserInfoMangager.getInstitutionName(getActivity()));
        mTopBannerLayout.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), TeacherMoneyCountDetailAct.class);
            // month_code is the current month as TimeUtil.formatMonth writes it. member_id is the
            // logged-in member. teacherName carries a fixed label string, not a person's name.
            intent.putExtra("month_code", TimeUtil.formatMonth(new Date()));
            intent.putExtra("member_id", UserInfoMangager.getLoginMemberId(getActivity()));
            intent.putExtra("teacherName", "考勤记录");
            getActivity().startActivity(intent);
        });
    }

    @Override
    protected void lazyLoad() {
        // Both lazyLoad and onResume call requestData, so the banner can be requested twice. Each
        // answer simply overwrites mTeacherHomeModel and the texts.
        loadData();
        requestUpdate();
    }

    private void loadData() {
        requestData();
    }


    @Override
    public void onCompleted() {
        // The spinner is cleared 50 ms after the stream completes, not as soon as onNext renders,
        // unless the view has been destroyed (and unbound) by then.
        new Handler().postDelayed(() -> {
            if (mSwiprefresh != null) mSwiprefresh.setRefreshing(false);
        }, 50);
    }

    @Override
    public void onError(Throwable e) {
        // If the views are already unbound, the error is not passed on to handleError either, so
        // it has no visible effect.
        if (mSwiprefresh == null) return;
        mSwiprefresh.setRefreshing(false);
        // The error goes, with the current activity, to the shared Retrofit error handler.
        RetrofitSingleton.handleError(e, getActivity());
    }

    @Override
    public void onNext(TeacherHomeModel mTeacherHomeModel) {
        this.mTeacherHomeModel = mTeacherHomeModel;
        // An answer that comes after onDestroyView finds the views unbound, and is not shown.
        if (mMoneyCnt == null) return;
        setBanerData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refetches the banner, so coming back from any screen opened by the tiles
        // shows fresh figures.
        requestData();
    }

    private void requestData() {
        // The logged-in member id selects whose banner is fetched. Passing this routes the answer
        // to onNext, onError and onCompleted above.
        ApiProvider.getInstance().requestTeacherBannerInfo(this, UserInfoMangager.getLoginMemberId(getActivity()));
    }

    private void setBanerData() {
        // The integer part after the label gets 44dp: "123.45" -> "123", "0" -> "0".
        String reward = mTeacherHomeModel.today_reward;
        SpannableString ss = new SpannableString(getActivity().getString(R.string.money_lable) + reward);
        // The span starts at offset 1, so it assumes the money label is exactly one character. For
        // reward "123.45" it covers offsets 1 to 4 of the whole text, and a longer label would
        // shift the enlarged part onto the label.
        ss.setSpan(new AbsoluteSizeSpan(AppUtil.dip2px(getActivity(), 44)), 1, 1 + (reward.indexOf('.') < 0 ? reward.length() : reward.indexOf('.')), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mMoneyCnt.setText(ss);
        // Total and monthly rewards are shown exactly as the strings arrive, with no formatting or
        // size span.
        mTotalMoneyCnt.setText(mTeacherHomeModel.total_reward);
        mThisMonthMoneyCnt.setText(mTeacherHomeModel.tomonth_reward);
    }

    private void requestUpdate() {
        // The update check gets its own observer that holds this fragment, so its answer drives
        // the update popup, not the banner.
        ApiProvider.getInstance().requestUpdate(new UpdateObserver(this), "100");
    }

    /**
     * Opens url with whatever app handles ACTION_VIEW. Any exception from parsing or starting it,
     * such as no app being able to handle the link, is caught and ignored, so the tap then does
     * nothing.
     */
    final void doVersionUpdate(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(launchBrowser);
        } catch (Exception e) {
        }
    }
}
