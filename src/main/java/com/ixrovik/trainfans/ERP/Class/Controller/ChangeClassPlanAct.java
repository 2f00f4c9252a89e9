/*
 * Edits a class plan made of a begin date and a list of weekly ClassTerm rows, each with a weekday
 * and a start and end time. The activity observes the plan request for the excute_id extra and
 * keeps the returned plan in mChangeClassPlanHome. It shows the plan's terms in
 * ChangeClassPlanAdapter, whose header opens the date picker and whose footer adds a term. Row
 * callbacks store the tapped row in currentIndex and open a weekday or time picker, and those
 * pickers later write into mClassTerms.get(currentIndex). The done button sends the begin date and
 * the terms as a JSON array, then broadcasts CHANGE_CLASS_TERM_SUCCESS and finishes on success.
 */
package com.ixrovik.trainfans.ERP.Class.Controller;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.melvetix.ui.supertoast.SuperToast;
import com.melvetix.utils.TimeUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.Base.BaseResponse;
import com.ixrovik.trainfans.ERP.Class.Model.ChangeClassPlanHome;
import com.ixrovik.trainfans.ERP.Class.Model.ClassTerm;
import com.ixrovik.trainfans.ERP.Class.View.ChangeClassPlanAdapter;
import com.ixrovik.trainfans.ERP.Class.View.ChangeClassPlanFooterView;
import com.ixrovik.trainfans.ERP.Class.View.ChangeClassPlanHeaderView;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.BusEvents.PublicEventConstants;
import com.ixrovik.trainfans.SystemtService.BusEvents.PublicStringEvent;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;
import com.ixrovik.trainfans.Widgt.ValuePicker.PXFDatePickerYM;
import com.ixrovik.trainfans.Widgt.ValuePicker.WeekDayPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

public class ChangeClassPlanAct extends BaseActivity implements rx.Observer<ChangeClassPlanHome>{

    @Bind(R.id.container_layout)
    RelativeLayout mContainer;
    RefreshableRecyclerView mRefreshableRecyclerView;
    ChangeClassPlanHome mChangeClassPlanHome;

    ChangeClassPlanAdapter mAdapter;
    /**
     * Replaced by the server's term_list in onNext; on the first result the adapter is built over
     * that same list, so edits made here show in it.
     */
    ArrayList<ClassTerm> mClassTerms = new ArrayList<>();
    ArrayList<String> mWeekDays = new ArrayList<>();
    PXFDatePickerYM mPXFDatePickerYM;
    WeekDayPicker mWeekDayPicker;
    PXFDatePickerYM mPXFDatePickerHM;
    ChangeClassPlanHeaderView mChangeClassPlanHeaderView;
    String mExcuteId = "";
    /**
     * Shared between the row callbacks that set it and the picker callbacks that read it; it stays
     * -1 until a weekday or time row is tapped.
     */
    int currentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_erp_studentlist_home);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        mExcuteId = getIntent().getStringExtra("excute_id");
        mWeekDays = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.weekdays)));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mCenterTitle.setText("修改上课计划");
        setRightManagerTv("完成");
        showBackButton();

        mRefreshableRecyclerView = new RefreshableRecyclerView(this, new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public void refresh() {
                // A pull only clears the spinner after 50 ms; it does not request the plan again.
                mHandler.postDelayed(() -> mRefreshableRecyclerView.setRefreshing(false),50);
            }

            @Override
            public void loadMore() {

            }
        });

        mContainer.addView(mRefreshableRecyclerView.getView());
        mChangeClassPlanHeaderView = new ChangeClassPlanHeaderView(this, v -> {
            showDatePicker();
        });

        mRefreshableRecyclerView.autoRefresh();

        mPXFDatePickerYM = new PXFDatePickerYM(this, s -> {
            // The chosen date is normalized through parseDate and formatDate before it goes into
            // the plan and the header.
            mChangeClassPlanHome.begin_time = TimeUtil.formatDate(TimeUtil.parseDate(s));
            mChangeClassPlanHeaderView.setTime(mChangeClassPlanHome.begin_time);
        },"2016-01-01 00:00",
                "2100-12-12 00:00");

        mPXFDatePickerYM.showSpecificTime(2);
        mPXFDatePickerYM.setIsLoop(false);

        mWeekDayPicker = new WeekDayPicker(this,index -> {
            // The weekday is stored as a number string, the form Integer.parseInt reads back when
            // the row is tapped again.
            mClassTerms.get(currentIndex).week_day = ""+index;
            mClassTerms.get(currentIndex).week_day_desc = TimeUtil.formatWeekDay(index);
            mAdapter.notifyDataSetChanged();
        });

        mPXFDatePickerHM = new PXFDatePickerYM(this, s -> {
            // Setting a start time also recomputes the end time from the plan's begin date, the
            // new start and term_duration, so every term keeps the same plan-wide length.
            mClassTerms.get(currentIndex).term_begin_time = TimeUtil.formatTime(s);
            mClassTerms.get(currentIndex).term_end_time = TimeUtil.endTime(mChangeClassPlanHome.begin_time + " " + mClassTerms.get(currentIndex).term_begin_time, mChangeClassPlanHome.term_duration);
            mAdapter.notifyDataSetChanged();
        },"2016-01-01 00:00",
                "2020-01-01 00:00");

        mPXFDatePickerHM.showSpecificTime(3);
        mPXFDatePickerHM.setIsLoop(false);
    }

    @Override
    protected void loadData() {
        ApiProvider.getInstance().getChangeClassPlanHomeList(this,mExcuteId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife binding of mContainer once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onCompleted() {
        // The spinner is cleared 50 ms after completion, while onError below clears it at once.
        mHandler.postDelayed(() -> mRefreshableRecyclerView.setRefreshing(false),50);
    }

    @Override
    public void onError(Throwable e) {
        RetrofitSingleton.handleError(e,this);
        mRefreshableRecyclerView.setRefreshing(false);
    }

    @Override
    public void onNext(ChangeClassPlanHome mChangeClassPlanHome) {
        this.mChangeClassPlanHome = mChangeClassPlanHome;
        mClassTerms = this.mChangeClassPlanHome.term_list;
        mChangeClassPlanHeaderView.setTime(this.mChangeClassPlanHome.begin_time);
        setApapter();
    }

    private void setApapter(){
        if (mAdapter == null){
            mAdapter = new ChangeClassPlanAdapter(this,mClassTerms);
            mAdapter.setLoadMoreListener(() -> {
                mPage++;
                loadData();
            });
            mRefreshableRecyclerView.setAdapter(mAdapter);
            mAdapter.setSelectedWeekDayCallback(position -> {
                // The picker opens on the row's current weekday, and currentIndex is recorded so
                // the picker's result is written to this row.
                mWeekDayPicker.show(Integer.parseInt(mClassTerms.get(position).week_day));
                currentIndex = position;
            });

            mAdapter.setSelectedHourCallback(position -> {
                // The time picker is given a full date-time string, made of the plan's begin date
                // joined to this row's start time.
                mPXFDatePickerHM.show(mChangeClassPlanHome.begin_time + " " + mClassTerms.get(position).term_begin_time);
                currentIndex = position;
            });
            mAdapter.setDeleteCallback(position -> {
                // Deleting shifts later rows down by one, so the whole list is refreshed rather
                // than a single item.
                mClassTerms.remove(position);
                mAdapter.notifyDataSetChanged();
            });
            mAdapter.setHeaderView(mChangeClassPlanHeaderView.getView());
            mAdapter.setFooterView(new ChangeClassPlanFooterView(this,v -> {
                addATerm();
            }).getView());
        }else{
            mAdapter.notifyDataSetChanged();
        }


    }

    @Override
    protected void onRightManagerBtClick() {
        super.onRightManagerBtClick();
        requestChangePlan();
    }
    private void showDatePicker(){
        if (mChangeClassPlanHome != null)
            mPXFDatePickerYM.show(mChangeClassPlanHome.begin_time);
    }

    private void addATerm(){
        // A new term copies the last row's weekday and times, so repeated taps add identical rows
        // for the user to edit.
        if (mClassTerms.size() > 0){
            ClassTerm classTerm = new ClassTerm();
            classTerm.term_end_time = mClassTerms.get(mClassTerms.size() -1 ).term_end_time;
            classTerm.term_begin_time = mClassTerms.get(mClassTerms.size() -1 ).term_begin_time;
            classTerm.week_day_desc = mClassTerms.get(mClassTerms.size() -1 ).week_day_desc;
            classTerm.week_day = mClassTerms.get(mClassTerms.size() -1 ).week_day;
            mClassTerms.add(classTerm);
        }else{

            String term_begin_time = new SimpleDateFormat("HH:mm").format(new Date());
            ClassTerm term = new ClassTerm();

            // Converts Calendar's Sunday=1 to Saturday=7 numbering into Monday=1 to Sunday=7:
            // Wednesday is 4 and becomes 3, and Sunday is 1 and becomes 7.
            int index = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            if (index == Calendar.SUNDAY) index = 7;
            else index = index - 1;

            term.week_day = index + "";
            term.week_day_desc = TimeUtil.formatWeekDay(index);
            term.term_begin_time = term_begin_time;
            // With no earlier row, the end time comes from today's date, the current time and
            // term_duration, so the plan must already be loaded.
            term.term_end_time = TimeUtil.endTime(TimeUtil.formatDate(new Date()) + " " +  term_begin_time,mChangeClassPlanHome.term_duration);
            mClassTerms.add(term);
        }
        mAdapter.notifyDataSetChanged();
    }
    private void requestChangePlan(){
        // An empty plan is refused locally and never sent.
        if (mClassTerms.size() == 0){
            SuperToast.show("请添加课节",this);
            return;
        }
        showProgressHUD(this,"修改中...");
        ApiProvider.getInstance().requestChangeClassPlan(new Observer<BaseResponse>() {
            @Override
            public void onCompleted() {
                // The progress HUD is dismissed here, and in onError, which onCompleted does not follow.
                mHandler.postDelayed(() -> ChangeClassPlanAct.this.dismissProgressHUD(),50);
            }

            @Override
            public void onError(Throwable e) {
                mHandler.postDelayed(() -> ChangeClassPlanAct.this.dismissProgressHUD(),50);
                RetrofitSingleton.handleError(e, ChangeClassPlanAct.this);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // Success notifies bus subscribers with CHANGE_CLASS_TERM_SUCCESS and closes the
                // screen; otherwise the server's RET_DESC is shown.
                if (baseResponse.isSuccess()){
                    SuperToast.show("设置成功",ChangeClassPlanAct.this);
                    EventBus.getDefault().post(new PublicStringEvent(PublicEventConstants.CHANGE_CLASS_TERM_SUCCESS));
                    finish();
                }else{
                    SuperToast.show(baseResponse.RET_DESC,ChangeClassPlanAct.this);
                }
            }
        }, mExcuteId, mChangeClassPlanHome.begin_time, getTermClassJson()
               );
    }

    /**
     * Builds one object per term, in list order, holding the weekday, weekday text, start time and
     * end time; if a put throws, the trace is printed and the object is still appended.
     */
    private JSONArray getTermClassJson(){
        JSONArray array = new JSONArray();
        for (ClassTerm item : mClassTerms){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("week_day",item.week_day);
                jsonObject.put("week_day_desc",item.week_day_desc);
                jsonObject.put("term_begin_time",item.term_begin_time);
                jsonObject.put("term_end_time",item.term_end_time);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            array.put(jsonObject);
        }
        return array;
    }
}
