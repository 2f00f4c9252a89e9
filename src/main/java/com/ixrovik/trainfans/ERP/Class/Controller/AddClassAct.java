/*
 * Lets the user add a count of class sessions for the excute_id given in the intent. When the
 * lession_class extra is "2" the form also has a student row. Tapping that row opens
 * SelectExcuteStudentAct. A SelectedStudentEvent, received only between onStart and onStop, stores
 * the student and repeats the begin-time request with its member id. The activity observes that
 * request, whose result sets both the shown begin date and miniDate, the earliest date allowed.
 * The done button checks student, date and count before sending, then broadcasts
 * ADD_CLASS_TERM_SUCCESS and finishes on success.
 */
package com.ixrovik.trainfans.ERP.Class.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.melvetix.ui.supertoast.SuperToast;
import com.melvetix.utils.TextUtil;
import com.melvetix.utils.TimeUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.Base.BaseBlankHeaderView;
import com.ixrovik.trainfans.Base.BaseResponse;
import com.ixrovik.trainfans.ERP.Class.Model.AddClassTermBeginTime;
import com.ixrovik.trainfans.ERP.Class.View.AddClassTermAdapter;
import com.ixrovik.trainfans.ERP.StudentList.Model.Student;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.BusEvents.PublicEventConstants;
import com.ixrovik.trainfans.SystemtService.BusEvents.PublicStringEvent;
import com.ixrovik.trainfans.SystemtService.BusEvents.SelectedStudentEvent;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;
import com.ixrovik.trainfans.Widgt.ValuePicker.PXFDatePickerYM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

public class AddClassAct extends BaseActivity implements rx.Observer<AddClassTermBeginTime>{

    @Bind(R.id.container_layout)
    RelativeLayout mContainer;

    /**
     * Row titles from the addClassterm string array; the first one is removed for any
     * lession_class other than "2", which shifts every later row up by one.
     */
    ArrayList<String> mBaseInfoList = new ArrayList<>();
    AddClassTermAdapter mAddClassTermAdapter;
    RefreshableRecyclerView mRefreshableRecyclerView;
    String mExcuteId;
    /**
     * Current begin date, set by a server result or created by the date picker; it stays null
     * until one of them runs, and the done button refuses to send while it is null.
     */
    AddClassTermBeginTime mAddClassTermBeginTime;
    String mMemberId = "";
    PXFDatePickerYM mPXFDatePickerYM;
    String miniDate;
    Student mSelectedStudent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and ButterKnife binding happen before super.onCreate, so mContainer is already
        // set by the time super.onCreate runs.
        setContentView(R.layout.activity_erp_studentlist_home);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initVariables() {
        mExcuteId = getIntent().getStringExtra("excute_id");

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mCenterTitle.setText("添加课节");
        setRightManagerTv("完成");
        showBackButton();

        mRefreshableRecyclerView = new RefreshableRecyclerView(this, new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public void refresh() {
                mRefreshableRecyclerView.setRefreshing(false);

            }

            @Override
            public void loadMore() {
                mRefreshableRecyclerView.setRefreshing(false);
            }
        });

        mContainer.addView(mRefreshableRecyclerView.getView());

        // A picked date is normalized through parseDate and formatDate, creating the begin-time
        // holder if no server result has arrived, and is then shown in the adapter.
        mPXFDatePickerYM = new PXFDatePickerYM(this, s -> {
            if (mAddClassTermBeginTime != null){
                mAddClassTermBeginTime.apply_begin_date = TimeUtil.formatDate(TimeUtil.parseDate(s));
            }else{
                mAddClassTermBeginTime = new AddClassTermBeginTime();
                mAddClassTermBeginTime.apply_begin_date = TimeUtil.formatDate(TimeUtil.parseDate(s));
            }
            mAddClassTermAdapter.setBeginTime(mAddClassTermBeginTime.apply_begin_date);

        },"2016-01-01 00:00",
                "2100-12-12 00:00");

        mPXFDatePickerYM.showSpecificTime(2);
        mPXFDatePickerYM.setIsLoop(false);
    }

    @Override
    protected void loadData() {

        mBaseInfoList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.addClassterm)));

        // The activity is the observer, so the reply arrives in onNext; the list below is built
        // without waiting for it.
        ApiProvider.getInstance().requestAddClassTime(this,mExcuteId,mMemberId);

        if (!"2".equals(getIntent().getStringExtra("lession_class"))){
            mBaseInfoList.remove(0);//大班的话 没有学生

        }

        loadAdapter();
    }

    @Override
    public void onCompleted() {

    }

    /**
     * When the begin-time request fails nothing is shown and mAddClassTermBeginTime keeps its
     * previous value, which is null before any pick.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(AddClassTermBeginTime mAddClassTermBeginTime) {
        // A server result replaces any date the user already picked and also moves miniDate, so
        // after a student pick the lower bound follows that student's reply.
        this.mAddClassTermBeginTime = mAddClassTermBeginTime;
        miniDate = this.mAddClassTermBeginTime.apply_begin_date;
        mAddClassTermAdapter.setBeginTime(this.mAddClassTermBeginTime.apply_begin_date);

    }
    private void loadAdapter(){
        if (mAddClassTermAdapter == null){
            mAddClassTermAdapter = new AddClassTermAdapter(this,mBaseInfoList);
            mRefreshableRecyclerView.setAdapter(mAddClassTermAdapter);
            mAddClassTermAdapter.setHeaderView(new BaseBlankHeaderView(this).getView());
            mAddClassTermAdapter.setOnItemClickListener((parent, view, position, id) -> {

                // Position 0 is the student row when lession_class is "2" and the date row
                // otherwise; position 1 opens the date picker only in the "2" case.
                if (position == 0){
                    if ("2".equals(getIntent().getStringExtra("lession_class"))){
                        forwardToSelectStudent();
                    }else{//班级课，选择上课时间
                        pickBeginTime();
                    }
                }else if (position == 1){
                    if ("2".equals(getIntent().getStringExtra("lession_class"))){
                        pickBeginTime();
                    }

                }
            });
        }else{
            mAddClassTermAdapter.notifyDataSetChanged();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedStudentEvent(SelectedStudentEvent event){
        // Both the id and the whole student are kept: the id feeds the new begin-time request, and
        // the student is checked and sent by the done button.
        mMemberId = event.mStudent.member_id;
        mSelectedStudent = event.mStudent;
        mAddClassTermAdapter.setmSelecteStudent(mSelectedStudent);
        ApiProvider.getInstance().requestAddClassTime(this,mExcuteId,mMemberId);
    }
    private void forwardToSelectStudent(){
        Intent intent = new Intent(this,SelectExcuteStudentAct.class);
        intent.putExtra("excute_id",mExcuteId);
        intent.putExtra("memberid_except_list","");
        startActivity(intent);
    }

    private void pickBeginTime(){
        if (mAddClassTermBeginTime != null && mAddClassTermBeginTime.apply_begin_date != null && !TextUtil.isEmpty(mAddClassTermBeginTime.apply_begin_date)){
            mPXFDatePickerYM.show(mAddClassTermBeginTime.apply_begin_date);
        }else {
            mPXFDatePickerYM.show(TimeUtil.formatDate(new Date()));

        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onRightManagerBtClick() {
        super.onRightManagerBtClick();
        if ("2".equals(getIntent().getStringExtra("lession_class"))) {
            // Only the lession_class "2" form needs a student; this check guarantees
            // mSelectedStudent is non-null when its member_id is read in the request below.
            if (mSelectedStudent == null){
                SuperToast.show("请选择学生",this);
                return;
            }
        }

        // No begin date yet when the begin-time request failed and none was picked.
        if (mAddClassTermBeginTime == null){
            SuperToast.show("请选择开始时间",this);
            return;
        }

        // Compares epoch milliseconds: with a miniDate of 1 September and a chosen 20 August the
        // left side is larger, so the toast shows and nothing is sent.
        if (TimeUtil.parseDate(miniDate).getTime() > TimeUtil.parseDate(mAddClassTermBeginTime.apply_begin_date).getTime()){
            SuperToast.show("开始时间不能早于"+miniDate,this);
            return;
        }

        View view;
        // The count input is read from a visible RecyclerView child, index 3 when the student row
        // exists and 2 when it was removed, so the index follows the one-row shift in
        // mBaseInfoList.
        if ("2".equals(getIntent().getStringExtra("lession_class"))){
            view = mRefreshableRecyclerView.getRecyclerview().getChildAt(3);
        }else{
            view = mRefreshableRecyclerView.getRecyclerview().getChildAt(2);
        }

        String number = "";

        if (mRefreshableRecyclerView.getRecyclerview().getChildViewHolder(view) != null){
            number = ((AddClassTermAdapter.ItemViewHolder) mRefreshableRecyclerView.getRecyclerview().getChildViewHolder(view)).mInputView.getText().toString();
        }

        if (TextUtil.isEmpty(number)){
            SuperToast.show("请输入添加课节数",this);
            return;
        }

        showProgressHUD(this,"处理中..");
        // The member id is sent only for lession_class "2", and an empty string otherwise, along
        // with the begin date and the raw count text.
        ApiProvider.getInstance().addClassTime(new rx.Observer<BaseResponse>() {
            @Override
            public void onCompleted() {
                dismissProgressHUD();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressHUD();
                RetrofitSingleton.handleError(e, AddClassAct.this);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // Success posts ADD_CLASS_TERM_SUCCESS for bus subscribers and closes the screen;
                // a server-side failure shows RET_DESC and keeps the form open.
                if (baseResponse.isSuccess()){
                    SuperToast.show("操作成功",AddClassAct.this);
                    EventBus.getDefault().post(new PublicStringEvent(PublicEventConstants.ADD_CLASS_TERM_SUCCESS));
                    finish();
                }else{
                    SuperToast.show(baseResponse.RET_DESC,AddClassAct.this);
                }
            }
        }, mExcuteId,"2".equals(getIntent().getStringExtra("lession_class")) ? mSelectedStudent.member_id : "",mAddClassTermBeginTime.apply_begin_date,number);
    }
}
