/*
 * Shows a week calendar above a day-by-day flipper of roll-call courses, for either the logged-in
 * user or a helper-sign teacher passed as an intent extra. mDateCode is the shared current day.
 * Calendar clicks, flipper swipes and bus events all update it or read it before refreshing the
 * flipper. Week changes and some EventBus events reload the calendar's marked dates through
 * requestRollCallCourseHome. The activity is registered on EventBus only between onStart and
 * onStop. Buttons open the sign record, the helper teacher list or the class list, forwarding the
 * helper id.
 */
package com.ixrovik.trainfans.ERP.RollCall.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.utils.TextUtil;
import com.melvetix.utils.TimeUtil;
import com.loonggg.weekcalendar.view.WeekCalendar;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.ERP.Class.Controller.ClassHomeListAct;
import com.ixrovik.trainfans.ERP.PayoffMoney.Controller.TeacherMoneyCountDetailAct;
import com.ixrovik.trainfans.ERP.RollCall.Model.DollData;
import com.ixrovik.trainfans.ERP.RollCall.Model.RollCallCourseHome;
import com.ixrovik.trainfans.ERP.RollCall.View.RollCallFliperView;
import com.ixrovik.trainfans.ERP.Teacher.Controller.TeacherListAct;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.BusEvents.PublicEventConstants;
import com.ixrovik.trainfans.SystemtService.BusEvents.PublicStringEvent;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class RollCallHomeAct extends BaseActivity {
    @Bind(R.id.container_layout)
    RelativeLayout      mContainer;
    @Bind(R.id.tv_basetitle_cetener)
    TextView            mCenterTitle;
    @Bind(R.id.rlv_helper_sign)
    RelativeLayout      mHelpSignLayout;
    @Bind(R.id.vertical_line)
    View                mVerticalLine;
    @Bind(R.id.rlv_sign_class)
    RelativeLayout      mHelpSignClassLayout;

    @Bind(R.id.week_calendar)
    WeekCalendar weekCalendar;
    RollCallFliperView    mRollCallFliperView;

    /**
     * The current day as a TimeUtil date string. It is read by the flipper refresh, the mark
     * request and the event handler.
     */
    String                mDateCode              = "";
    /**
     * An empty value means the user's own courses. After initVariables it is never null, because a
     * missing extra becomes "".
     */
    String                mHelperSignTeacherId   = "";
    /**
     * Kept in step with mDateCode by onChangeDate and onDateSelected.
     */
    Date currentDate = new Date();

    /**
     * Reused for each mark response: cleared, then refilled with the flagged date codes.
     */
    ArrayList<String> mDollDatas = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate runs, so the bound fields are set when the
        // superclass code executes.
        setContentView(R.layout.activity_rollcallhome_layout);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        // The screen always starts on today.
        mDateCode = TimeUtil.today();
        mHelperSignTeacherId = getIntent().getStringExtra("helperSignTeacherId");
        if (mHelperSignTeacherId == null){
            mHelperSignTeacherId = "";
        }
        // When TextUtil.isEmpty is false for the id, the helper-sign entry and its divider are hidden.
        if (!TextUtil.isEmpty(mHelperSignTeacherId)){
            mHelpSignLayout.setVisibility(View.GONE);
            mVerticalLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Starts with the current month's text. onWeekChange later replaces it with the calendar's
        // title.
        mCenterTitle.setText(TimeUtil.formatMonthText(new Date()));
        if (TextUtil.isEmpty(mHelperSignTeacherId)){
            mRightManagerBt.setImageResource(R.drawable.icon_nav_rollcall_record);
        }
        showBackButton();
        mRightManagerBt.setOnClickListener(this::openSignRecord);
        mRollCallFliperView = new RollCallFliperView(this);
        mContainer.addView(mRollCallFliperView);
        // First load of the flipper for today and the helper id.
        mRollCallFliperView.autoRefresh(mDateCode,mHelperSignTeacherId);
        mRollCallFliperView.setOnChangeDateListener(this::onChangeDate);

        weekCalendar.setOnDateClickListener(this::onDateSelected);
        weekCalendar.setOnWeekChangeListener(this::onWeekChange);
        // Requests the first marks using today's code as the week's date argument.
        getDollsData(mDateCode);
        mHelpSignLayout.setOnClickListener(this::openHelperTeacherList);
        mHelpSignClassLayout.setOnClickListener(this::openSignClassList);
    }
    final void openSignRecord(View view){
        Intent signRecordIntent = new Intent(this, TeacherMoneyCountDetailAct.class);
        // Passes the current month, the logged-in member id and a fixed title to the record
        // screen.
        signRecordIntent.putExtra("month_code", TimeUtil.formatMonth(new Date()));
        signRecordIntent.putExtra("member_id", UserInfoMangager.getLoginMemberId(this));
        signRecordIntent.putExtra("teacherName", "签到记录");
        startActivity(signRecordIntent);
    }
    final void onChangeDate(boolean isNext){
        // The new date is derived from mDateCode, which stays the source of truth. isNext picks
        // TimeUtil.nextDay, otherwise TimeUtil.previousDay.
        currentDate = TimeUtil.parseDate(mDateCode);
        if (isNext) {
            // Example: if mDateCode is the 5th, isNext true moves to the 6th and false moves to
            // the 4th. The result is formatted back into mDateCode.
            currentDate = TimeUtil.nextDay(currentDate);
        } else {
            currentDate = TimeUtil.previousDay(currentDate);
        }

        mDateCode = TimeUtil.formatDate(currentDate);
        // Moves the calendar's selection so it matches the flipper's new day.
        weekCalendar.selectDate(currentDate);
        // The 500 ms delayed refresh reads mDateCode only when it runs, so two quick swipes both
        // load the latest day.
        mHandler.postDelayed(this::refreshFlipper,500);
    }
    final void refreshFlipper(){
        mRollCallFliperView.autoRefresh(mDateCode,mHelperSignTeacherId);
    }
    final void onDateSelected(String dateCode){
        mDateCode = dateCode;
        currentDate = TimeUtil.parseDate(mDateCode);
        // loadData is empty here, so only the flipper refresh fetches data (from its first page).
        mRollCallFliperView.autoRefresh(mDateCode,mHelperSignTeacherId);
        loadData();
    }
    /**
     * The calendar supplies both the new title and the date code used for the mark request.
     */
    final void onWeekChange(String dateCode,String title){
        mCenterTitle.setText(title);
        getDollsData(dateCode);
    }
    final void openHelperTeacherList(View view){
        Intent intent = new Intent(this,TeacherListAct.class);
        // The flag and the current helper id tell the teacher list it is being opened for helper
        // sign-in.
        intent.putExtra("isForHelperSign", "1");
        intent.putExtra("helperSignTeacherId",mHelperSignTeacherId);
        startActivity(intent);
    }
    final void openSignClassList(View view){
        Intent intent = new Intent(this,ClassHomeListAct.class);
        // The class list gets the same helper id, plus its own sign flag.
        intent.putExtra("isForSign", "1");
        intent.putExtra("helperSignTeacherId",mHelperSignTeacherId);
        startActivity(intent);
    }
    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Errors are ignored, so the calendar keeps its previous marks. Only dates whose remind_flag
     * is "1" get marked. The list is cleared first so marks from another week don't linger. A null
     * remind_flag would throw. An answer that arrives after onDestroy (views unbound) is dropped.
     */
    private void getDollsData(String date_firstday){
        // Arguments after the observer: a fixed "1", the date passed in, and the current helper
        // id.
        ApiProvider.getInstance().requestRollCallCourseHome(new Observer<RollCallCourseHome>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RollCallCourseHome home) {
                if (home.isSuccess() && weekCalendar != null){
                    mDollDatas.clear();
                    for (DollData data : home.date_list){
                        if (data.remind_flag.equals("1")){
                            mDollDatas.add(data.date_code);
                        }
                    }
                    weekCalendar.setSelectDates(mDollDatas);
                }
            }
        }, "1", date_firstday, mHelperSignTeacherId);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublicStringEvent(PublicStringEvent event){
        // Each of the three titles triggers the same reload of marks and flipper for mDateCode.
        // The checks are independent, so each matching title reloads once.
        if (event.eventTitle.equals(PublicEventConstants.CHANGE_CLASSBEGINTIME)){
            getDollsData(mDateCode);
            mRollCallFliperView.refresh();
        }
        if (event.eventTitle.equals(PublicEventConstants.FLOW_CLASS_SUCCESS)){
            getDollsData(mDateCode);
            mRollCallFliperView.refresh();
        }
        if (event.eventTitle.equals(PublicEventConstants.ROLLCALL_SUCCESS)){
            getDollsData(mDateCode);
            mRollCallFliperView.refresh();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Registering only while started means non-sticky events posted while the activity is
        // stopped never reach onPublicStringEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, mirroring the register call in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
