/*
 * Searchable, paged list of filter conditions. This class loads teachers, and subclasses change
 * the request by overriding loadData. Typing in mQuery, pull-to-refresh and load-more all set or
 * advance the shared mPage and then call loadData, whose observer hands each page to
 * setConditions. setConditions fills mConditionList and creates the adapter on first use. A tap
 * passes the chosen item to the callback registered through setOnSelctedConditionCallback.
 */
package com.ixrovik.trainfans.ERP.CourseSchedule.Controller;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvetix.net.RetrofitSingleton;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseFragment;
import com.ixrovik.trainfans.ERP.CourseSchedule.View.ConditionAdapter;
import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherList;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;
import com.ixrovik.trainfans.Widgt.popupwindow.PXFScheduleConditionPW;

import java.util.ArrayList;

import rx.Observer;

/**
 * 课程表筛选---老师列表(搜索, 分页), 点击把老师交给筛选回调
 */
public class CSTeacherFragment extends BaseFragment {
	/**
	 * Receives the tapped item; while it is null, taps are ignored.
	 */
	PXFScheduleConditionPW.OnSelctedConditionCallback mOnSelctedConditionCallback;

	RefreshableRecyclerView mRefreshableRecyclerView;
	@Bind(R.id.container_layout)
	RelativeLayout mContainer;
	@Bind(R.id.rtl_search_title)
	RelativeLayout mSearchLayout;
	@Bind(R.id.query)
	protected EditText mQuery;
	@Bind(R.id.search_clear)
	protected ImageButton mCleachBt;

	ConditionAdapter mAdapter;
	/**
	 * The element type is Object, so subclasses can fill it with teachers, students or other items
	 * through setConditions.
	 */
	ArrayList<Object> mConditionList = new ArrayList<>();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (null == mView) {
			mView = inflater.inflate(R.layout.fragment_basewith_recycleview, container, false);
		}
		// Binding runs on every onCreateView, so the fields are bound again to the cached view
		// after onDestroyView has unbound them.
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
		// The shared layout's search bar is made visible for this list.
		mSearchLayout.setVisibility(View.VISIBLE);
		mRefreshableRecyclerView = new RefreshableRecyclerView(getActivity(), new RefreshableRecyclerView.RefreshCallback() {
			@Override
			public void refresh() {
				mPage = 1;
				loadData();
			}

			@Override
			public void loadMore() {
				mPage++;
				loadData();
			}
		});
		mContainer.addView(mRefreshableRecyclerView.getView());

		mQuery.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every text change, including clearing, resets to page 1 and reloads with the new
				// query, so a request goes out on each keystroke.
				mCleachBt.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
				mPage = 1;
				loadData();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Clearing the text fires onTextChanged, which reloads the list with an empty query.
		mCleachBt.setOnClickListener(v -> mQuery.getText().clear());
	}

	@Override
	protected void lazyLoad() {
		// Shows the refresh indicator first, then loads; ConditionObserver clears the indicator
		// when the request ends.
		mRefreshableRecyclerView.autoRefresh();
		loadData();
	}

	/**
	 * The overridable request hook: it sends the current query text and page, and
	 * ConditionObserver handles the end of the request.
	 */
	protected void loadData() {
		ApiProvider.getInstance().requestCSTeacherHomeList(new ConditionObserver<TeacherList>() {
			@Override
			public void onNext(TeacherList teacherList) {
				setConditions(teacherList.teacher_list);
			}
		}, mQuery.getText().toString(), String.valueOf(mPage));
	}

	// 第1页替换列表, 之后追加; 不足10条不再加载更多
	void setConditions(ArrayList<?> list) {
		if (mPage == 1) mConditionList.clear();
		mConditionList.addAll(list);
		if (null == mAdapter) {
			mAdapter = new ConditionAdapter(getActivity(), mConditionList);
			// Load-more from the adapter advances mPage and calls loadData, which runs a
			// subclass's version when overridden.
			mAdapter.setLoadMoreListener(() -> { mPage++; loadData(); });
			mAdapter.setOnItemClickListener((parent, view, position, id) -> {
				if (null != mOnSelctedConditionCallback) {
					mOnSelctedConditionCallback.selectCondition(mConditionList.get(position));
				}
			});
			mRefreshableRecyclerView.setAdapter(mAdapter);
		}
		// Example: a first page of 10 items keeps load-more on. A next page of 7 appends to make
		// 17 and turns load-more off.
		mAdapter.canLoadMore(list.size() >= 10);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Called by the owner to receive the tapped item; it may be set before or after the list
	 * loads, because the click listener reads the field at tap time.
	 */
	public void setOnSelctedConditionCallback(PXFScheduleConditionPW.OnSelctedConditionCallback onSelctedConditionCallback) {
		mOnSelctedConditionCallback = onSelctedConditionCallback;
	}

	/**
	 * Shared observer for the condition requests: it stops the refresh indicator on completion or
	 * error and reports errors through RetrofitSingleton. Subclasses of it supply only onNext.
	 */
	abstract class ConditionObserver<T> implements Observer<T> {
		@Override
		public void onCompleted() {
			mRefreshableRecyclerView.setRefreshing(false);
		}

		@Override
		public void onError(Throwable e) {
			RetrofitSingleton.handleError(e, getActivity());
			mRefreshableRecyclerView.setRefreshing(false);
		}
	}
}
