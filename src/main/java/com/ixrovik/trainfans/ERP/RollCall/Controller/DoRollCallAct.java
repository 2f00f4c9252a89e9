/*
 * Runs the roll-call screen for one course: it loads the course's students, lets the user tick
 * listed students or add extra ones picked on another screen, and submits the roll call. loadData
 * picks the regular or class endpoint by the isSignClass extra, and onNext stores the result,
 * picks single- or multi-student mode and sets up the adapter. Selection lives in two lists,
 * ticked listed students and added extras, and sending only happens when their combined size is
 * above zero. A popup menu can also change the class start time or postpone the class; each
 * successful request posts an EventBus event and finishes the activity.
 */
package com.ixrovik.trainfans.ERP.RollCall.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.ui.supertoast.SuperToast;
import com.melvetix.utils.TextUtil;
import com.melvetix.utils.TimeUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseActivity;
import com.ixrovik.trainfans.Base.BaseResponse;
import com.ixrovik.trainfans.ERP.Class.Controller.SelectExcuteStudentAct;
import com.ixrovik.trainfans.ERP.RollCall.Model.DoRollCallHomeList;
import com.ixrovik.trainfans.ERP.RollCall.Model.DoRollCallStudent;
import com.ixrovik.trainfans.ERP.RollCall.View.DoRollcallAdapter;
import com.ixrovik.trainfans.ERP.RollCall.View.RollCallFooterViewHolder;
import com.ixrovik.trainfans.ERP.StudentList.Model.Student;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.BusEvents.PublicEventConstants;
import com.ixrovik.trainfans.SystemtService.BusEvents.PublicStringEvent;
import com.ixrovik.trainfans.SystemtService.BusEvents.SelectedStudentEvent;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;
import com.ixrovik.trainfans.Widgt.ValuePicker.PXFDatePickerYM;
import com.ixrovik.trainfans.Widgt.popupwindow.ChangeClassMenuPw;
import com.ixrovik.trainfans.Widgt.popupwindow.PXFAlterView;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

/**
 * 签到主界面
 */
public class DoRollCallAct extends BaseActivity implements rx.Observer<DoRollCallHomeList>{

	@Bind(R.id.container_layout)
	RelativeLayout mContainer;

	@Bind(R.id.rlv_select_all)
	RelativeLayout mSelectedAllLayout;
	@Bind(R.id.tv_select_icon)
	TextView mSelectedImg;
	@Bind(R.id.rlv_send_msg)
	RelativeLayout mRollcallLayout;


	/**
	 * Null until the first response arrives, which is why showChangeClassMenu checks it before
	 * opening the menu.
	 */
	DoRollCallHomeList mDoRollCallHomeList;


	String mCourseId;

	RefreshableRecyclerView mRefreshableRecyclerView;
	DoRollcallAdapter mAdapter;

	ChangeClassMenuPw mChangeClassMenuPw;
	/**
	 * True when every listed student is ticked; changeSelectAllState flips it, and single taps set
	 * or clear it.
	 */
	boolean isSelectedAll = false;

	ArrayList<String> 				mBaseInfoList 			 	= new ArrayList<>();
	ArrayList<DoRollCallStudent>	mStudentList 				= new ArrayList<>();
	/**
	 * Subset of mStudentList whose isSelected flag is set; onStudentItemClick and
	 * changeSelectAllState keep the list and the flags in step.
	 */
	ArrayList<DoRollCallStudent>	mSelectedStudentsList 		= new ArrayList<>();
	/**
	 * Extra students received through SelectedStudentEvent, kept unique by member_id.
	 */
	ArrayList<Student>				mTempStudentsList 			= new ArrayList<>();


	PXFDatePickerYM mPXFDatePicker;
	/**
	 * Decides what onTimePicked does: 1 changes only the local start time, and 2, set by the
	 * menu's time entry, sends the new time to the server.
	 */
	int showPickerType ;//1上课时间
	/**
	 * In single-student mode, taps on student rows do not change the selection and the select-all
	 * text is not updated.
	 */
	boolean isSingleStudent = false;

	String mHelperSignTeacherId = "";//实习老师签到
	String mIsSignClass =	"";//是否跟班签到




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and the bound fields are set before super.onCreate, so any code run from the
		// base class that uses mContainer or the other bound fields finds them set.
		setContentView(R.layout.activity_doroll_layout);
		ButterKnife.bind(this);
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void initVariables() {

		mCourseId = getIntent().getStringExtra("courseId");
		mHelperSignTeacherId = getIntent().getStringExtra("helperSignTeacherId");
		// Both optional extras are defaulted to an empty string so the later TextUtil.isEmpty checks and
		// request calls never receive null.
		if (mHelperSignTeacherId == null) {
			mHelperSignTeacherId = "";
		}

		mIsSignClass = getIntent().getStringExtra("isSignClass");
		if (mIsSignClass == null) {
			mIsSignClass = "";
		}

		// Wrapped in a new ArrayList because Arrays.asList returns a fixed-size list.
		mBaseInfoList = new ArrayList<>
				(Arrays.asList(getResources().getStringArray(R.array.rolcall_class_info)));
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {

		mCenterTitle.setText("签到");
		showBackButton();

		// The class menu entry is hidden when TextUtil.isEmpty is false for either extra.
		if (!TextUtil.isEmpty(mHelperSignTeacherId) || !TextUtil.isEmpty(mIsSignClass)) {
			mSelectedAllLayout.setVisibility(View.GONE);
		}

		// Both callbacks only stop the spinner and request no data themselves.
		mRefreshableRecyclerView = new RefreshableRecyclerView(DoRollCallAct.this, new RefreshableRecyclerView.RefreshCallback() {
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
		mRefreshableRecyclerView.autoRefresh();

		mSelectedAllLayout.setOnClickListener(this::showChangeClassMenu);
		mRollcallLayout.setOnClickListener(this::onRollCallClick);
		mPXFDatePicker = new PXFDatePickerYM(this, this::onTimePicked,"2014-01-01 00:00", "2100-12-12 00:00");
		mPXFDatePicker.showSpecificTime(0);
		mPXFDatePicker.setIsLoop(false);
		// The menu's time entry opens the picker in server mode, and its other entry asks for
		// confirmation before postponing the class.
		mChangeClassMenuPw = new ChangeClassMenuPw(this, this::onTimeLayoutClick, this::showFlowClassAlert);

	}

	void showChangeClassMenu(View view){
		if (mDoRollCallHomeList != null) {
			mChangeClassMenuPw.show(mSelectedAllLayout);
		}
	}

	void onRollCallClick(View view){
		// Does nothing while the combined count is zero; the isSignClass extra chooses between the
		// regular and the class submission.
		if (mSelectedStudentsList.size() + mTempStudentsList.size() > 0) {
			if (TextUtil.isEmpty(mIsSignClass)) {
				doRollCall();
			}else {
				doRollCallClass();
			}
		}
	}

	void onTimePicked(String time){
		// Type 1 only updates the local start time that the later submission sends; any other type
		// sends the new time to the server, which closes the screen on success.
		if (showPickerType == 1) {//上课时间
			mDoRollCallHomeList.term_begin_time = time + ":00";
			mAdapter.setCallTime(time);
		}else {
			requestChangeClassTime(time + ":00");
		}
	}

	void onTimeLayoutClick(View view){
		showPickerType = 2;
		mPXFDatePicker.show(TimeUtil.formatDateTime(mDoRollCallHomeList.term_begin_time));
	}

	void showFlowClassAlert(View view){
		PXFAlterView pxfAlterView = new PXFAlterView(this, "提示", "课节顺延后，该课节会自动移动到下次上课时间，原上课计划保持不变"
				,this::onFlowClassConfirm);
		pxfAlterView.show();
	}

	void onFlowClassConfirm(View view){
		requestFlowClass();
	}



	@Override
	protected void loadData() {
		// This activity is the observer for both endpoints, so results come back through onNext,
		// onError and onCompleted below.
		if (TextUtil.isEmpty(mIsSignClass)) {
			ApiProvider.getInstance().getRollCallInfo(mCourseId, this);
		} else {
			ApiProvider.getInstance().getClassRollCallInfo(mCourseId, this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ButterKnife.unbind(this);
	}



	private void setApapter(){
		if (mAdapter == null) {


			// Created only once, on the first response, and given mStudentList itself; later loads
			// only pass the new mode.
			mAdapter = new DoRollcallAdapter(this, mBaseInfoList, mStudentList, mDoRollCallHomeList, isSingleStudent);
			mAdapter.setOnItemClickListener(this::onStudentItemClick);
			mAdapter.setLoadMoreListener(this::onLoadMore);
			mAdapter.setForwardToSelectedStudentClick(this::onForwardClick);
			mAdapter.setDeleteTempStuCallback(new DoRollcallAdapter.DeleteTempStuCallback() {
				@Override
				public void deleteAt(int position) {
					// position indexes mTempStudentsList; the list is handed to the adapter again,
					// and both the select-all text and the send button are refreshed because the
					// combined count changed.
					mTempStudentsList.remove(position);
					mAdapter.setTempStudent(mTempStudentsList);
					changeSelectAllUI();
					changeSendImgUI();
				}
			});

			mRefreshableRecyclerView.setAdapter(mAdapter);
		}else{
			mAdapter.setIsSingleStudent(isSingleStudent);
		}
	}

	void onStudentItemClick(AdapterView<?> parent, View view, int position, long id){

		// With id 0, only position 0 reacts, opening the picker in local mode (type 1).
		if (id == 0) {
			if (position == 0) {
				showPickerType = 1;
				mPXFDatePicker.show(TimeUtil.formatDateTime(mDoRollCallHomeList.term_begin_time));
			}
		}else {

			// The selected list is updated from the old isSelected value before that flag is
			// flipped. For example, with 3 students and 2 ticked, ticking the third makes the list
			// size 3 and sets isSelectedAll; unticking any student clears it.
			if (!isSingleStudent) {
				if (mStudentList.get(position).isSelected) {
					mSelectedStudentsList.remove(mStudentList.get(position));
					isSelectedAll = false;
				} else {
					mSelectedStudentsList.add(mStudentList.get(position));
					if (mSelectedStudentsList.size() == mStudentList.size()) {
						isSelectedAll = true;
					}
				}
				changeSelectAllUI();
				changeSendImgUI();

				mStudentList.get(position).isSelected = !mStudentList.get(position).isSelected;
				mAdapter.notifyDataSetChanged();
			}
		}
	}


	void onLoadMore(){
		mPage++;
		loadData();
	}

	void onForwardClick(View view){
		forwardToSelectTempStudent();
	}

	void onRefreshDone(){
		mRefreshableRecyclerView.setRefreshing(false);
	}

	@Override
	public void onCompleted() {

		// Stops the spinner 100 ms after the stream completes, while onError stops it at once.
		mHandler.postDelayed(this::onRefreshDone,100);
	}

	@Override
	public void onError(Throwable e) {
		onRefreshDone();
	}

	@Override
	public void onNext(DoRollCallHomeList doRollCallHomeList) {

		mDoRollCallHomeList = doRollCallHomeList;

		// Cleared and refilled rather than replaced, so the list object handed to the adapter
		// stays the same.
		mStudentList.clear();
		mStudentList.addAll(doRollCallHomeList.student_list);

		// Only lession_class "2" together with excute_charge_type "1" gives multi-student mode;
		// every other pair gives single-student mode.
		if (doRollCallHomeList.lession_class.equals("2") && doRollCallHomeList.excute_charge_type.equals("1")) {
			isSingleStudent = false;
		}else{
			isSingleStudent = true;
		}

		setApapter();

		// After 100 ms the select-all state is toggled; because isSelectedAll starts false, the
		// first load ticks every listed student.
		mHandler.postDelayed(this::changeSelectAllStateDelayed,100);
	}


	void changeSelectAllStateDelayed(){
		changeSelectAllState();
	}

	/**
	 * Toggles between all and none: both branches clear mSelectedStudentsList first, so it never
	 * holds duplicates, then set each student's isSelected to match.
	 */
	private void changeSelectAllState() {
		if (isSelectedAll) {
			isSelectedAll = false;
			mSelectedStudentsList.clear();
			for (DoRollCallStudent doRollCallStudent : mStudentList) {
				doRollCallStudent.isSelected = false;
			}
		}else{
			isSelectedAll = true;
			mSelectedStudentsList.clear();
			for (DoRollCallStudent doRollCallStudent : mStudentList) {
				doRollCallStudent.isSelected = true;
				mSelectedStudentsList.add(doRollCallStudent);
			}
		}
		changeSelectAllUI();
		changeSendImgUI();
		mAdapter.notifyDataSetChanged();
	}

	private void changeSelectAllUI(){
		if (!isSingleStudent) {
			if (isSelectedAll) {
				setRightManagerTv("取消全选");
			} else {
				setRightManagerTv("全选");
			}
		}

		// The right button is hidden whenever no listed student is ticked, even when extra
		// students have been added.
		if (mSelectedStudentsList.size() == 0) {
			mRightManagerTv.setVisibility(View.GONE);
		}
	}

	private void changeSendImgUI(){
		// The background follows the same combined count that onRollCallClick checks.
		if ((mSelectedStudentsList.size() + mTempStudentsList.size()) > 0) {
			mRollcallLayout.setBackgroundResource(R.drawable.bg_public_select_button);
		}else{
			mRollcallLayout.setBackgroundResource(R.drawable.bg_public_cannot_select_button);
		}
	}


	@Override
	protected void onRightManagerBtClick() {
		super.onRightManagerBtClick();
		changeSelectAllState();
	}


	private void forwardToSelectTempStudent(){

		String exceptStudentIdList = "";
		// Each listed student's member_id goes into a JSON array sent as the except list; with no
		// listed students an empty string is sent instead.
		if (mStudentList.size() > 0) {
			JSONArray exceptArray = new JSONArray();
			for (DoRollCallStudent student : mStudentList) {
				JSONObject object = new JSONObject();
				try {
					object.put("member_id",student.member_id);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				exceptArray.put(object);
			}
			exceptStudentIdList = exceptArray.toString();
		}



		Intent intent = new Intent(this,SelectExcuteStudentAct.class);
		intent.putExtra("memberid_except_list",exceptStudentIdList);
		intent.putExtra("excute_id",mDoRollCallHomeList.excute_id);
		startActivity(intent);

	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSelectedStudentEvent(SelectedStudentEvent event) {

		// A student whose member_id is already present is ignored; otherwise the list grows, the
		// UI is refreshed and the adapter gets the list again.
		boolean isExist = false;

		for (Student student : mTempStudentsList) {
			if (student.member_id.equals(event.mStudent.member_id)) {
				isExist = true;
				break;
			}
		}

		if (!isExist) {
			mTempStudentsList.add(event.mStudent);
			changeSelectAllUI();
			changeSendImgUI();
			mAdapter.setTempStudent(mTempStudentsList);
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



	private void doRollCall(){
		showProgressHUD(this,"处理中");

		// Sends ticked students as sub_ids from getReceiverData and the extras as member_ids from
		// getTempStuList, together with the remark, start time and logged-in member id.
		ApiProvider.getInstance().requestDoRollCall(mHelperSignTeacherId, getRemarkStr(), mCourseId, mDoRollCallHomeList.term_duration
				, UserInfoMangager.getLoginMemberId(DoRollCallAct.this)
				, TimeUtil.formatDateTime(mDoRollCallHomeList.term_begin_time)
				, getReceiverData(), getTempStuList(), new Observer<BaseResponse>() {
					@Override
					public void onCompleted() {
						// The HUD is dismissed 50 ms after completion, or at once on error; on
						// success ROLLCALL_SUCCESS is posted and the screen finishes.
						mHandler.postDelayed(this::dismissProgressHud,50);
					}

					@Override
					public void onError(Throwable e) {
						dismissProgressHUD();
					}

					@Override
					public void onNext(BaseResponse baseResponse) {
						if (baseResponse.isSuccess()) {

							SuperToast.show("签到成功", DoRollCallAct.this);
							EventBus.getDefault().post(new PublicStringEvent(PublicEventConstants.ROLLCALL_SUCCESS));
							finish();
						} else {
							SuperToast.show(baseResponse.RET_DESC, DoRollCallAct.this);
						}
					}

					void dismissProgressHud() {
						dismissProgressHUD();
					}
				});

	}
	private void doRollCallClass(){
		showProgressHUD(this,"处理中");

		// The class variant passes null for the receiver data and sends the extras and the ticked
		// students together as one member_id list.
		ApiProvider.getInstance().requestDoRollCallClass(mHelperSignTeacherId, getRemarkStr(), mCourseId, mDoRollCallHomeList.term_duration
				, UserInfoMangager.getLoginMemberId(DoRollCallAct.this)
				, TimeUtil.formatDateTime(mDoRollCallHomeList.term_begin_time)
				, null, getClassTempStuList(), new Observer<BaseResponse>() {
					@Override
					public void onCompleted() {
						mHandler.postDelayed(this::dismissProgressHud,50);
					}

					@Override
					public void onError(Throwable e) {
						dismissProgressHUD();
					}

					@Override
					public void onNext(BaseResponse baseResponse) {
						if (baseResponse.isSuccess()) {

							SuperToast.show("签到成功", DoRollCallAct.this);
							EventBus.getDefault().post(new PublicStringEvent(PublicEventConstants.ROLLCALL_SUCCESS));
							finish();
						} else {
							SuperToast.show(baseResponse.RET_DESC, DoRollCallAct.this);
						}
					}

					void dismissProgressHud() {
						dismissProgressHUD();
					}
				});

	}

	private String getRemarkStr(){

		LinearLayoutManager linearLayoutManager = (LinearLayoutManager)mRefreshableRecyclerView.getRecyclerview().getLayoutManager();
		// headCount is the adapter position read as the footer holder: 6 fixed rows in single mode
		// or 7 otherwise, plus the lists. getChildAt takes an index among laid-out children, so
		// the first visible position is subtracted. For example, single mode with 10 students
		// gives 16, and with position 12 at the top the child index is 4.
		int first = linearLayoutManager.findFirstVisibleItemPosition();
		int headCount = 0;
		if (isSingleStudent) {
			headCount = 6 + mStudentList.size();
		}else{
			headCount = 7+mTempStudentsList.size() + mStudentList.size();
		}

		// A negative difference means the footer position lies above the first visible row, so the
		// adapter's saved remark is used.
		if (headCount - first >= 0) {

			View view = mRefreshableRecyclerView.getRecyclerview().getChildAt(headCount - first);
			// When the footer is not laid out, getChildAt returns null and the remark the adapter
			// kept is sent.
			if (view != null && mRefreshableRecyclerView.getRecyclerview().getChildViewHolder(view) != null) {
				RollCallFooterViewHolder rollCallFooterViewHolder = (RollCallFooterViewHolder) mRefreshableRecyclerView.getRecyclerview().getChildViewHolder(view);
				return rollCallFooterViewHolder.getRemarkStr();
			} else {
				return mAdapter.mRemark.trim();
			}

		}else{

			return mAdapter.mRemark.trim();
		}
	}

	private JSONArray getReceiverData(){
		JSONArray array = new JSONArray();
		// One object per ticked student, carrying its sub_id under the key sub_ids.
		for (DoRollCallStudent student : mSelectedStudentsList) {
			JSONObject object = new JSONObject();
			try {
				object.put("sub_ids",student.sub_id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(object);
		}
		return array;
	}

	private JSONArray getTempStuList(){
		JSONArray array = new JSONArray();
		for (Student student : mTempStudentsList) {
			JSONObject object = new JSONObject();
			try {
				object.put("member_id",student.member_id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(object);
		}
		return array;
	}

	private JSONArray getClassTempStuList(){
		JSONArray array = new JSONArray();
		for (Student student : mTempStudentsList) {
			JSONObject object = new JSONObject();
			try {
				object.put("member_id",student.member_id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(object);
		}

		// Ticked students follow the extras in the same array, each under member_id.
		for (DoRollCallStudent student : mSelectedStudentsList) {
			JSONObject object = new JSONObject();
			try {
				object.put("member_id",student.member_id);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(object);
		}
		return array;
	}


	private void requestChangeClassTime(String time){
		showProgressHUD(this,"处理中");
		// Called for picker type 2; success posts CHANGE_CLASSBEGINTIME and finishes the screen.
		ApiProvider.getInstance().changeClassBeginTime(time, mCourseId, new Observer<BaseResponse>() {
			@Override
			public void onCompleted() {
				mHandler.postDelayed(this::dismissProgressHud,50);
			}

			@Override
			public void onError(Throwable e) {
				dismissProgressHUD();
			}

			@Override
			public void onNext(BaseResponse baseResponse) {

				if (baseResponse.isSuccess()) {
					SuperToast.show("处理成功", DoRollCallAct.this);
					EventBus.getDefault().post(new PublicStringEvent(PublicEventConstants.CHANGE_CLASSBEGINTIME));
					finish();
				}else{
					SuperToast.show(baseResponse.RET_DESC, DoRollCallAct.this);
				}

			}
			void dismissProgressHud(){
				dismissProgressHUD();
			}
		});
	}

	private void requestFlowClass(){
		showProgressHUD(this,"处理中");

		// Runs after the alert is confirmed; success posts FLOW_CLASS_SUCCESS and finishes the
		// screen.
		ApiProvider.getInstance().requestFlowClass(mCourseId, new Observer<BaseResponse>() {
			@Override
			public void onCompleted() {
				mHandler.postDelayed(this::dismissProgressHud,50);
			}

			@Override
			public void onError(Throwable e) {
				dismissProgressHUD();
			}

			@Override
			public void onNext(BaseResponse baseResponse) {
				if (baseResponse.isSuccess()) {
					SuperToast.show("处理成功", DoRollCallAct.this);
					EventBus.getDefault().post(new PublicStringEvent(PublicEventConstants.FLOW_CLASS_SUCCESS));
					finish();
				} else {
					SuperToast.show(baseResponse.RET_DESC, DoRollCallAct.this);
				}
			}
			void dismissProgressHud(){
				dismissProgressHUD();
			}
		});

	}

}
