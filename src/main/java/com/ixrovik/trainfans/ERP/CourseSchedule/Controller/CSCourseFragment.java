/*
 * Shows a paged, searchable list of lessons in a refreshable recycler view and hands the tapped
 * lesson to a selection callback. Requests go through ApiProvider with the fragment itself as the
 * Observer. onNext stores each page in either the browse list or the search list, chosen by
 * isSearchIng. setApapter then copies the active list into mAllCoursesList, the single list the
 * adapter holds, and onCompleted and onError stop the refresh spinner. The page counter mPage is
 * shared by pull-to-refresh, load-more and search, and lazyLoad relies on initView having already
 * created the recycler view.
 */
package com.ixrovik.trainfans.ERP.CourseSchedule.Controller;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.melvetix.utils.TextUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseFragment;
import com.ixrovik.trainfans.ERP.Courses.Model.LessionList;
import com.ixrovik.trainfans.ERP.Courses.View.CourseHomeAdapter;
import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherLession;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;
import com.ixrovik.trainfans.Widgt.popupwindow.PXFScheduleConditionPW;

import java.util.ArrayList;

import rx.Observer;

@SuppressLint("ValidFragment")
public class CSCourseFragment extends BaseFragment implements Observer<LessionList>
{
	/**
	 * Receives the lesson tapped in the list; while it is null, taps do nothing.
	 */
	PXFScheduleConditionPW.OnSelctedConditionCallback  mOnSelctedConditionCallback;
	
	RefreshableRecyclerView mRefreshableRecyclerView;
	@Bind(R.id.container_layout)
    RelativeLayout mContainer;
	
	CourseHomeAdapter              mAdapter = null;
	/**
	 * mAllCoursesList is the list instance given to the adapter. It is cleared and refilled rather
	 * than replaced, so the adapter keeps seeing the current data. mCoursesList keeps the
	 * unfiltered pages and mSarchCoursesList keeps the search pages.
	 */
	ArrayList<TeacherLession>      mAllCoursesList = new ArrayList<TeacherLession>();
	ArrayList<TeacherLession>      mCoursesList = new ArrayList<TeacherLession>();
	ArrayList<TeacherLession>      mSarchCoursesList = new ArrayList<TeacherLession>();
	
	@Bind(R.id.rtl_search_title)
	RelativeLayout mSearchLayout;
	@Bind(R.id.query)
	protected EditText mQuery;
	@Bind(R.id.search_clear)
	protected ImageButton mCleachBt;
	/**
	 * Decides which list onNext appends to and which one setApapter shows.
	 */
	boolean isSearchIng = false;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// The view is inflated only on the first call; later calls return the kept view, bound
		// again because onDestroyView unbinds it.
		if(null == mView) {
			mView = inflater.inflate(R.layout.fragment_basewith_recycleview, container, false);
		}
		ButterKnife.bind(this, mView);
		
		isCreateView = true;
		return mView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// Clears the four bound view fields; onCreateView binds them again to the kept view.
		ButterKnife.unbind(this);
	}
	
	@Override
	protected void initView() {
		mSearchLayout.setVisibility(View.VISIBLE);
		// refresh goes back to page 1 so onNext clears the list before adding, while loadMore
		// moves to the next page and appends.
		mRefreshableRecyclerView = new RefreshableRecyclerView(getActivity(), new RefreshableRecyclerView.RefreshCallback() {
			
			@Override
			public void refresh() {
				mPage = 1;
				loadData() ;
			}
			
			@Override
			public void loadMore() {
				mPage ++;
				loadData();
			}
		});
		// The recycler view is built in code, so its view has to be added into the bound
		// container.
		mContainer.addView(mRefreshableRecyclerView.getView());
		
		mQuery.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each text change starts a new page-1 request with the full current text, and an
				// empty box switches back to the browse list straight away.
				startSearch(s.toString());
				if(s.length() > 0) {
					mCleachBt.setVisibility(View.VISIBLE);
				} else {
					mCleachBt.setVisibility(View.INVISIBLE);
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		});
		
		mCleachBt.setOnClickListener((v) ->{
			mQuery.getText().clear();
		});
	}
	
	@Override
	protected void lazyLoad()
	{
		mRefreshableRecyclerView.autoRefresh();
		loadData() ;
	}
	
	private void loadData(){
		// Uses the current query text, so paging during a search continues the same search key.
		ApiProvider.getInstance().requestCSCourseHomeList(this, mQuery.getText().toString(), String.valueOf(mPage));
	}
	
	private void setApapter() {
		mAllCoursesList.clear();
		if(isSearchIng) {
			mAllCoursesList.addAll(mSarchCoursesList);
		}
		else {
			mAllCoursesList.addAll(mCoursesList);
		}
		
		// The adapter is created on the first result; later results only notify it, because
		// mAllCoursesList has already been refilled in place.
		if(null == mAdapter){
			mAdapter = new CourseHomeAdapter(getActivity(), mAllCoursesList);
			// A second paging path, driven by the adapter, that advances mPage in the same way as
			// the refresh callback.
			mAdapter.setLoadMoreListener(() -> {mPage++; loadData(); });
			mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if(null != mOnSelctedConditionCallback) {
						// The position indexes mAllCoursesList, which matches the rows the adapter
						// shows.
						mOnSelctedConditionCallback.selectCondition(mAllCoursesList.get(position));
					}
				}
			});
			mRefreshableRecyclerView.setAdapter(mAdapter);
		}
		else {
			mAdapter.notifyDataSetChanged();
		}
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
	public void onNext(LessionList lessionList) {
		// Both lists append, except on page 1.
		if(isSearchIng) {
			if (mPage == 1) mSarchCoursesList.clear();
			mSarchCoursesList.addAll(lessionList.subject_list);
		} else {
			if (mPage == 1) mCoursesList.clear();
			mCoursesList.addAll(lessionList.subject_list);
		}
		
		setApapter();
		
		// A page with fewer than 10 items counts as the last one; for example, 7 items turn
		// load-more off and 10 keep it on.
		if (lessionList.subject_list.size() < 10) {
			mAdapter.canLoadMore(false);
		} else {
			mAdapter.canLoadMore(true);
		}
	}
	
	public void setOnSelctedConditionCallback(PXFScheduleConditionPW.OnSelctedConditionCallback onSelctedConditionCallback)
	{
		mOnSelctedConditionCallback = onSelctedConditionCallback;
	}
	
	protected void startSearch(String key){
		// An empty key shows the browse list immediately; the request still goes out, and with
		// isSearchIng false its page 1 replaces mCoursesList.
		if(TextUtil.isEmpty(key)){
			isSearchIng = false;
			setApapter();
		}
		else{
			isSearchIng = true;
		}
		// Resetting to page 1 makes onNext clear the target list instead of appending.
		mPage = 1;
		ApiProvider.getInstance().requestCSCourseHomeList(this, key, String.valueOf(mPage));
	}
}
