/*
 * Drives a statistics screen for one month's income: a paged list that switches between teacher
 * and subject rows, and a line chart of monthly totals whose points choose the month. List
 * requests go through ApiProvider with this fragment as their Observer, so onNext, onError and
 * onCompleted fill the lists and stop the refresh indicator; the chart request has its own
 * observer. mMonthCode, mCurrentType and the inherited mPage are the state every list request
 * reads. Each control that changes the month or row type resets paging to page 1 before reloading.
 * initView and lazyLoad use bound views, so they depend on onCreateView having run.
 */
package com.ixrovik.trainfans.ERP.DataStatistics.Controller;

import android.graphics.DashPathEffect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.melvetix.net.RetrofitSingleton;
import com.melvetix.utils.TextUtil;
import com.melvetix.utils.TimeUtil;
import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.Base.BaseFragment;
import com.ixrovik.trainfans.ERP.DataStatistics.Model.MonthIncomSheet;
import com.ixrovik.trainfans.ERP.DataStatistics.Model.MonthIncomeHomeList;
import com.ixrovik.trainfans.ERP.DataStatistics.Model.MonthReactSubject;
import com.ixrovik.trainfans.ERP.DataStatistics.Model.MonthReactTeacher;
import com.ixrovik.trainfans.ERP.DataStatistics.Model.MonthRecatList;
import com.ixrovik.trainfans.ERP.DataStatistics.View.MonthReactSubjectAdapter;
import com.ixrovik.trainfans.ERP.DataStatistics.View.MonthReactTeacherAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;
import java.util.Date;

import rx.Observer;

/**
 * Shows one month's income list, by subject or by teacher, above a line chart of monthly totals.
 * It receives the list responses itself as their Observer. The month code arrives through the
 * constructor, which keeps it in the arguments for a re-created fragment.
 */
public class MonthReactIncomeFragment extends BaseFragment implements OnChartValueSelectedListener, Observer<MonthRecatList> {

    @Bind(R.id.container_layout)
    RelativeLayout mContainer;
    @Bind(R.id.tv_list_title)
    TextView mListTitle;
    @Bind(R.id.rlv_segment_layout)
    RelativeLayout mSegmentLayout;
    @Bind(R.id.rlv_segment_left)
    RelativeLayout mLeftSegmentLayout;
    @Bind(R.id.tv_segment_left)
    TextView mLeftSegmentText;
    @Bind(R.id.rlv_segment_right)
    RelativeLayout mRightSegmentLayout;
    @Bind(R.id.tv_segment_right)
    TextView mRightSegmentText;
    @Bind(R.id.chart1)
    LineChart mChart;

    RefreshableRecyclerView mRefreshableRecyclerView;

    /**
     * Monthly totals for the chart. Each chart response replaces the whole list, and whether it is
     * empty decides if the chart still needs setting up.
     */
    ArrayList<MonthIncomSheet> mSheetlist = new ArrayList<>();

    /**
     * Teacher rows gathered over all pages loaded so far; cleared when a page-1 response arrives.
     */
    ArrayList<MonthReactTeacher> mMonthReactTeacherList = new ArrayList<>();

    /**
     * Subject rows, gathered and cleared the same way as the teacher rows.
     */
    ArrayList<MonthReactSubject> mMonthReactSubjectList = new ArrayList<>();

    //1科目 2老师
    String mCurrentType = "2";
    /**
     * Month sent with every list and chart request. When it is empty or null, the title shows the
     * current month instead.
     */
    String mMonthCode;

    /**
     * Both adapters are rebuilt on every list response, wrapping the lists above.
     */
    MonthReactSubjectAdapter mSubjectAdapter;
    MonthReactTeacherAdapter mTheacherAdapter;

    public MonthReactIncomeFragment() {
    }

    /**
     * Storing the code in the arguments lets onCreateView read it back when the fragment is
     * re-created through the no-argument constructor, which sets no field.
     */
    public MonthReactIncomeFragment(String mMonthCode) {
        this.mMonthCode = mMonthCode;
        setArguments(new Bundle());
        getArguments().putString("month_code", mMonthCode);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only on the first call. Later calls return the same view, bound
        // again since onDestroyView unbinds it.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_datastatistics_layout, container, false);
            // The field is read from the arguments only at first inflation, so a month set later
            // by refeshMonthCode or a chart tap survives the view being re-created.
            mMonthCode = getArguments().getString("month_code");
        }
        ButterKnife.bind(this, mView);
        isCreateView = true;
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated binder; onCreateView binds them again
        // if the view comes back.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView() {
        // The left segment picks teacher rows (type 2) and the right picks subject rows (type 1).
        // Each click swaps the text colours and backgrounds of both halves, then reloads page 1 of
        // the chosen type.
        mSegmentLayout.setVisibility(View.VISIBLE);
        mLeftSegmentLayout.setOnClickListener(view -> {
            mLeftSegmentText.setTextColor(getResources().getColor(R.color.color_ffffff));
            mRightSegmentText.setTextColor(getResources().getColor(R.color.main_color));
            mLeftSegmentLayout.setBackgroundResource(R.drawable.bg_segment_left_normal_blue);
            mRightSegmentLayout.setBackgroundResource(R.drawable.bg_segment_right_selected_blue);

            mCurrentType = "2";
            mPage=1;
            loadData();
        });
        mRightSegmentLayout.setOnClickListener(view -> {
            mRightSegmentText.setTextColor(getResources().getColor(R.color.color_ffffff));
            mLeftSegmentText.setTextColor(getResources().getColor(R.color.main_color));
            mLeftSegmentLayout.setBackgroundResource(R.drawable.bg_segment_left_selected_blue);
            mRightSegmentLayout.setBackgroundResource(R.drawable.bg_segment_right_normal_blue);

            mCurrentType = "1";
            mPage=1;
            loadData();
        });

        // Pull-to-refresh restarts at page 1, and loadMore asks for the next page. Both reuse
        // loadData, so onNext decides whether to replace rows or append them.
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
        // The list view is added in code into the bound container, so this needs the views already
        // bound.
        mContainer.addView(mRefreshableRecyclerView.getView());
        refreshListTitle();
    }

    @Override
    protected void lazyLoad() {
        // Shows the refresh indicator at once, then starts the list and chart requests, which run
        // independently of each other.
        mRefreshableRecyclerView.autoRefresh();
        loadData();
        loadSheetData();
    }

    private void loadData() {
        // The page is sent as a string, e.g. mPage 3 becomes "3"; results come back to this
        // fragment's onNext, onError and onCompleted.
        ApiProvider.getInstance().requestMonthReactIncomeList(this, mMonthCode, mCurrentType, mPage + "");
    }

    private void setSubjectApapter() {
        // A fresh adapter is set on every response, so the view redraws from the whole gathered
        // list, not just the new page.
        mSubjectAdapter = new MonthReactSubjectAdapter(getActivity(), mMonthReactSubjectList);
        mSubjectAdapter.setOnItemClickListener((adapterView, view, i, l) -> {

        });
        // The adapter's own load-more trigger advances the page the same way as the list view's
        // loadMore callback.
        mSubjectAdapter.setLoadMoreListener(() -> {
            mPage++;
            loadData();
        });
        mRefreshableRecyclerView.setAdapter(mSubjectAdapter);
    }

    private void setTeacherAdapter() {
        mTheacherAdapter = new MonthReactTeacherAdapter(getActivity(), mMonthReactTeacherList);
        mTheacherAdapter.setOnItemClickListener((adapterView, view, i, l) -> {

        });
        mTheacherAdapter.setLoadMoreListener(() -> {
            mPage++;
            loadData();
        });
        mRefreshableRecyclerView.setAdapter(mTheacherAdapter);
    }

    @Override
    public void onCompleted() {
        // Stops the refresh indicator 100 ms after the stream completes; onError stops it at once
        // instead.
        new Handler().postDelayed(() -> mRefreshableRecyclerView.setRefreshing(false), 100);
    }

    @Override
    public void onError(Throwable e) {
        mRefreshableRecyclerView.setRefreshing(false);
        // Error reporting is handed to the shared network helper, with the hosting activity.
        RetrofitSingleton.handleError(e, getActivity());
    }

    @Override
    public void onNext(MonthRecatList monthRecatList) {

        // The branch follows mCurrentType at the moment the response arrives: "1" means subjects,
        // and any other value means teachers.
        if (mCurrentType.equals("1")) {
            // A page-1 response replaces the rows; later pages are appended.
            if (mPage == 1) {
                mMonthReactSubjectList.clear();
            }
            mMonthReactSubjectList.addAll(monthRecatList.subject_list);
            // A list whose first element is null is treated as empty and cleared; only the subject
            // branch checks for this.
            if (!mMonthReactSubjectList.isEmpty() && mMonthReactSubjectList.get(0) == null) {
                mMonthReactSubjectList.clear();
            }
            setSubjectApapter();
            // A page with fewer than 10 rows is taken as the last one. For example, 7 rows turn
            // loading more off, while 10 rows leave it on.
            if (monthRecatList.subject_list.size() < 10) {
                mSubjectAdapter.canLoadMore(false);
            } else {
                mSubjectAdapter.canLoadMore(true);
            }
        } else {
            if (mPage == 1) {
                mMonthReactTeacherList.clear();
            }
            mMonthReactTeacherList.addAll(monthRecatList.teacher_list);
            setTeacherAdapter();
            if (monthRecatList.teacher_list.size() < 10) {
                mTheacherAdapter.canLoadMore(false);
            } else {
                mTheacherAdapter.canLoadMore(true);
            }
        }
    }

    private void loadSheetData() {
        ApiProvider.getInstance().requestMonthReactIncomeSheet(new Observer<MonthIncomeHomeList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MonthIncomeHomeList recordList) {
                // The chart is configured only while no totals are held, so the first response
                // sets it up. After an empty response, the next response configures it again.
                if (mSheetlist.isEmpty()) {
                    setUpChatView();
                }
                mSheetlist.clear();
                mSheetlist.addAll(recordList.sheet_list);
                // Drawing is posted 100 ms later, after setup and the list swap have run.
                new Handler().postDelayed(() -> setChartData(), 100);

            }
        }, mMonthCode);
    }

    final void setUpChatView() {
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        // no description text
        mChart.getDescription().setEnabled(false);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable dragging, disable scaling
        mChart.setDragEnabled(true);
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);
        mChart.setPinchZoom(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.enableGridDashedLine(10.0F, 10.0F, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps axis labels on whole months, matching the integer x values built in
        // setChartData.
        xAxis.setGranularity(1f);
        // month labels wrap around: 0 shows as 12, 13 as 1
        xAxis.setValueFormatter((value, axis) -> {
            int num = (int) value;
            if (num == 0){
                num = 12;
            }else if (num == 13){
                num = 1;
            }
            return num + "月";
        });

        mChart.getAxisLeft().setValueFormatter((value, axis) -> "¥" + value);

        // no "no data" text
        mChart.setNoDataText("");

        mChart.getAxisRight().setEnabled(false);

        mChart.getAxisLeft().setEnabled(false);

        // animate calls invalidate()...
        mChart.animateX(1500);
        mChart.animateY(1500);

        Legend legend = mChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);


        mChart.setVisibility(View.VISIBLE);

        // hide the legend
        mChart.getLegend().setEnabled(false);

    }

    final void setChartData() {
        // Clears the old data first, so each call rebuilds from mSheetlist. An empty list leaves
        // the chart blank with a no-data message.
        mChart.clear();
        if (mSheetlist.size() > 0) {
            mChart.setNoDataText("");
            ArrayList<Entry> yVals1 = new ArrayList<>();
            for (int i = 0; i < mSheetlist.size(); i++) {
                // Each row gives one point. month_data is parsed as y, and month_desc with its
                // last character dropped is parsed as x, e.g. "11月" gives x 11. Non-numeric text
                // makes parseFloat or parseInt throw.
                float value = Float.parseFloat(mSheetlist.get(i).month_data);
                String monthDesc = mSheetlist.get(i).month_desc;
                int desc = Integer.parseInt(monthDesc.substring(0, monthDesc.length() - 1));
                Entry entry = new Entry(desc, value);
                // The row is attached to its entry so onValueSelected can read its month_code
                // back.
                entry.setData(mSheetlist.get(i));
                yVals1.add(entry);
            }

            // If a data set already exists, it gets the new values in place; otherwise a single
            // styled data set is built.
            if (mChart.getData() != null &&
                    mChart.getData().getDataSetCount() > 0) {
                ((LineDataSet) mChart.getData().getDataSetByIndex(0)).setValues(yVals1);
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            }else {
                LineDataSet set1 = new LineDataSet(yVals1, "实收图");

                set1.enableDashedLine(0.0f, 0.0f, 0.0f);

                set1.enableDashedHighlightLine(0.0f, 0.0f, 0.0f);

                set1.setColor(getResources().getColor(R.color.color_19d69e));

                set1.setCircleColor(getResources().getColor(R.color.color_d3d3db));

                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

                set1.setLineWidth(1f);

                set1.setCircleRadius(3f);

                set1.setDrawCircleHole(true);

                set1.setValueTextSize(9f);

                set1.setDrawFilled(true);

                set1.setFormLineWidth(1f);

                set1.setFormLineDashEffect(new DashPathEffect(new float[]{10, 5}, 0f));

                set1.setFormSize(15f);

                // set the filled area

                if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // fill drawable only supported on api level 18 and above

                    set1.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_main_color));


                } else {

                    set1.setFillColor(getResources().getColor(R.color.main_color));
                }

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();

                dataSets.add(set1); // add the datasets

                // create a data object with the datasets
                LineData data = new LineData(dataSets);

                mChart.setData(data);
            }


        } else {
            mChart.setNoDataText("当前没数据");
        }


    }


    /**
     * Switches the month from outside: resets paging, reloads both the list and the chart, then
     * updates the title.
     */
    public void refeshMonthCode(String monthCode){
        mMonthCode = monthCode;
        mPage=1;
        loadData();
        loadSheetData();
        refreshListTitle();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Tapping a point moves the list to that point's month. Only the list and title reload;
        // the chart keeps its data.
        mMonthCode = ((MonthIncomSheet) e.getData()).month_code;
        mPage=1;

        loadData();
        refreshListTitle();
    }

    @Override
    public void onNothingSelected() {

    }

    private void refreshListTitle() {
        // Without a month code, the title falls back to the month of the current date.
        if (TextUtil.isEmpty(mMonthCode)){
            mListTitle.setText("收益分析("+ TimeUtil.formatMonthText(new Date())+")");
        }else {
            mListTitle.setText("收益分析("+TimeUtil.formatMonthText(mMonthCode)+")");
        }
    }
}
