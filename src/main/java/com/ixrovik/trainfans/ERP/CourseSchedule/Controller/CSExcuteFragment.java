/*
 * Lists classes page by page with search for the logged-in member, marks the row for a given
 * execute id, and lets the user toggle one row to report its id. Class requests send the query
 * text, the page number and the login member id, with the fragment itself as the Observer. onNext
 * fills either the browse list or the search list, and setApapter copies the active one into
 * mAllClassesList, the adapter's list, then sets the preselect mark. Taps change the selected
 * flags on those shared ClassInfo objects and call SelecteExcuteCallBack. The page counter mPage
 * is shared by refresh, load-more and search, and lazyLoad relies on initView having created the
 * recycler view.
 */
package com.ixrovik.trainfans.ERP.CourseSchedule.Controller;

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
import com.ixrovik.trainfans.ERP.Class.Model.ClassInfo;
import com.ixrovik.trainfans.ERP.Class.Model.ClassList;
import com.ixrovik.trainfans.ERP.Class.View.ClassAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;

import rx.Observer;

/**
 * The constructor takes the id of the class to preselect and keeps it in the arguments, so a
 * fragment re-created through the no-argument constructor reads it back. Lists classes with
 * paging and search, and reports the chosen execute id.
 */
public class CSExcuteFragment extends BaseFragment implements Observer<ClassList>
{
	/**
	 * onSelect gets the excute_id of the row just selected, or an empty string when a tap turns
	 * the selection off.
	 */
	public interface SelecteExcuteCallBack
	{
		void onSelect(String excuteId);
	}
	SelecteExcuteCallBack mSelecteExcuteCallBack;
	
	RefreshableRecyclerView mRefreshableRecyclerView;
	@Bind(R.id.container_layout)
    RelativeLayout mContainer;
	
	ClassAdapter mAdapter = null;
	ArrayList<ClassInfo>      mAllClassesList = new ArrayList<ClassInfo>();
	ArrayList<ClassInfo>      mClassesList = new ArrayList<ClassInfo>();
	ArrayList<ClassInfo>      mSarchClassesList = new ArrayList<ClassInfo>();
	
	@Bind(R.id.rtl_search_title)
	RelativeLayout mSearchLayout;
	@Bind(R.id.query)
	protected EditText mQuery;
	@Bind(R.id.search_clear)
	protected ImageButton mCleachBt;
	boolean isSearchIng = false;
	
	/**
	 * The execute id of the row to mark as selected whenever the list is refilled.
	 */
	String mExcuteId;
	public CSExcuteFragment(String excuteId) {mExcuteId = excuteId; setArguments(new Bundle()); getArguments().putString("excute_id", excuteId);}
	
	public CSExcuteFragment() {}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// Bound again on each call, because onDestroyView unbinds the kept view.
		if(null == mView) {
			mView = inflater.inflate(R.layout.fragment_basewith_recycleview, container, false);
			// On first inflation the id is read back from the arguments that the one-argument
			// constructor filled.
			mExcuteId = getArguments().getString("excute_id");
		}
		ButterKnife.bind(this, mView);
		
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
		mSearchLayout.setVisibility(View.VISIBLE);
		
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
		// The recycler view is built in code and only appears once it is added to the bound
		// container.
		mContainer.addView(mRefreshableRecyclerView.getView());
		
		mQuery.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each text change issues a fresh page-1 request with the whole text.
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
		// loadData keeps the current query text, so load-more during a search pages through the
		// same key.
		ApiProvider.getInstance().getClassHomeList(this, mQuery.getText().toString(), String.valueOf(mPage), UserInfoMangager.getLoginMemberId(getActivity()));
	}
	
	private void setApapter() {
		// Refilled in place so the adapter, which holds this instance, sees the new rows.
		mAllClassesList.clear();
		if(isSearchIng) {
			mAllClassesList.addAll(mSarchClassesList);
		}
		else {
			mAllClassesList.addAll(mClassesList);
		}
		
		// preselect the class whose excute id was passed in
		for (int i = 0; i < mAllClassesList.size(); i++) {
			if (mAllClassesList.get(i).excute_id.equals(mExcuteId)) {
				mAllClassesList.get(i).selected = true;
				break;
			}
		}
		
		if(null == mAdapter){
			mAdapter = new ClassAdapter(getActivity(), mAllClassesList);
			mAdapter.setLoadMoreListener(() -> {mPage++; loadData(); });
			// Turns on the adapter's selectable mode for these rows.
			mAdapter.setSelecteAble(true);
			mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// With no callback set, taps leave every flag unchanged.
					if(null != mSelecteExcuteCallBack) {
						// Flips this row's flag and clears the others', so one row at most shows
						// selected, the one reported.
						for (ClassInfo other : mAllClassesList) if (other != mAllClassesList.get(position)) other.selected = false;
						mAllClassesList.get(position).selected = !mAllClassesList.get(position).selected;
						// Tapping an already selected row clears its flag, so the callback
						// receives an empty string; tapping an unselected row reports its
						// excute_id.
						if(mAllClassesList.get(position).selected) {
							mSelecteExcuteCallBack.onSelect(mAllClassesList.get(position).excute_id);
						}
						else {
							mSelecteExcuteCallBack.onSelect("");
						}
						
						// Every row is redrawn, because other rows' flags may have been cleared as
						// well.
						mAdapter.notifyDataSetChanged();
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
	public void onNext(ClassList classList) {
		if(isSearchIng) {
			if (mPage == 1) mSarchClassesList.clear();
			// ArrayList.addAll copies references, so a selected flag set through mAllClassesList
			// also shows in this list.
			mSarchClassesList.addAll(classList.excute_list);
		} else {
			if (mPage == 1) mClassesList.clear();
			mClassesList.addAll(classList.excute_list);
		}
		setApapter();
		
		// Fewer than 10 items marks the last page; for example, 4 items switch load-more off.
		if (classList.excute_list.size() < 10) {
			mAdapter.canLoadMore(false);
		} else {
			mAdapter.canLoadMore(true);
		}
	}
	
	public void setSelecteExcuteCallBack(SelecteExcuteCallBack selecteExcuteCallBack)
	{
		mSelecteExcuteCallBack = selecteExcuteCallBack;
	}
	
	protected void startSearch(String key){
		// An empty key returns to the browse list at once, and the request that follows refreshes
		// its page 1.
		if(TextUtil.isEmpty(key)){
			isSearchIng = false;
			setApapter();
		}
		else{
			isSearchIng = true;
		}
		// Resets paging so the next onNext replaces the active list instead of appending to it.
		mPage = 1;
		ApiProvider.getInstance().getClassHomeList(this, key, String.valueOf(mPage), UserInfoMangager.getLoginMemberId(getActivity()));
	}
}
