/*
 * Shows income for one month: a line chart of per-month totals and a paged, refreshable list of
 * that month's income entries. initView builds the list and styles the chart, and lazyLoad sends
 * the first request. The fragment is itself the Observer for each MonthIncomeHomeList response:
 * sheet_list feeds the chart and income_list feeds the list. Tapping a chart point or calling
 * refeshMonthCode switches mMonthCode, resets the inherited mPage to 1 and reloads. mPage is
 * shared by refresh, load-more and onNext, which clears the list only for page 1.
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
import android.widget.AdapterView;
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
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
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
import com.ixrovik.trainfans.ERP.DataStatistics.Model.MonthIncome;
import com.ixrovik.trainfans.ERP.DataStatistics.Model.MonthIncomeHomeList;
import com.ixrovik.trainfans.ERP.DataStatistics.View.MonthIncomAdapter;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.RefreshableRecyclerView.RefreshableRecyclerView;

import java.util.ArrayList;
import java.util.Date;

import rx.Observer;

/**
 * The month code comes in through a constructor argument and is kept in the arguments bundle, so a
 * fragment the system re-creates through the no-argument constructor reads it back.
 */
public class MonthIncomeFragment extends BaseFragment implements OnChartValueSelectedListener,Observer<MonthIncomeHomeList> {
    public MonthIncomeFragment() {
    }

    /**
     * Plain constructor path used by callers that already know which month to show.
     */
    public MonthIncomeFragment(String monthcode) {
        super();
        this.mMonthCode = monthcode;
        setArguments(new Bundle());
        getArguments().putString("month_code", monthcode);
    }
    @Bind(R.id.container_layout)
    RelativeLayout mContainer;
    @Bind(R.id.tv_list_title)
    TextView mListTitle;
    @Bind(R.id.chart1)
    LineChart mChart;
    RefreshableRecyclerView  mRefreshableRecyclerView;
    MonthIncomAdapter mAdapter;

    ArrayList<MonthIncome> mMonthIncomeList = new ArrayList<>();
    ArrayList<MonthIncomSheet> mSheetlist = new ArrayList<>();
    String mMonthCode;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and then reused, so a second call returns the same view,
        // bound again since onDestroyView unbinds it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_datastatistics_layout, container, false);
            // The code is read back only on first inflation, so a later refeshMonthCode or chart
            // tap is not overwritten when the view is reused.
            mMonthCode = getArguments().getString("month_code");
        }
        ButterKnife.bind(this,mView);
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
        // Pull-to-refresh restarts at page 1, and load-more asks for the next page; both go
        // through loadData with the current mMonthCode.
        mRefreshableRecyclerView = new RefreshableRecyclerView(getActivity(), new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public void refresh() {
                mPage = 1;
                loadData();
            }

            @Override
            public void loadMore() {
                mPage ++ ;
                loadData();
            }
        });
        // Needs mContainer to be bound already, since the list's view is added into it.
        mContainer.addView(this.mRefreshableRecyclerView.getView());
        setUpChatView();
        refreshListTitle();
    }

    @Override
    protected void lazyLoad() {
        // Starts the refresh indicator and requests the page currently held in mPage.
        mRefreshableRecyclerView.autoRefresh();
        loadData();
    }

    private void loadData() {
        // The page goes out as a decimal string, and the response comes back through onNext,
        // onError and onCompleted of this fragment.
        ApiProvider.getInstance().requestMonthIncomeHomeList(this,mMonthCode,mPage + "");
    }

    /**
     * The first call creates the adapter over mMonthIncomeList itself, so later additions to that
     * same list show up after notifyDataSetChanged without building a new adapter.
     */
    private void setApapter() {
        if (mAdapter == null) {
            mAdapter = new MonthIncomAdapter(getActivity(),mMonthIncomeList);
            mAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
            // A second load-more path beside RefreshCallback.loadMore; both advance mPage by one
            // before requesting.
            mAdapter.setLoadMoreListener(() -> {
                mPage += 1;
                loadData();
            });
            mRefreshableRecyclerView.setAdapter(mAdapter);
        }
        else {
            // Posting defers the notification to a later turn of the main message loop instead of
            // calling it inside onNext.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    @Override
    public void onCompleted() {
        // Hides the refresh indicator 100 ms after the response stream completes.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mRefreshableRecyclerView.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onError(Throwable e) {
        // On failure the indicator stops at once, and the error goes to the shared handler with
        // the activity as context.
        mRefreshableRecyclerView.setRefreshing(false);
        RetrofitSingleton.handleError(e,getActivity());
    }

    @Override
    public void onNext(MonthIncomeHomeList monthIncomeHomeList) {
        // Page 1 replaces the list and later pages append; for example, 10 items on page 1 and 4
        // on page 2 leave 14 entries.
        if (mPage == 1) {
            mMonthIncomeList.clear();
        }
        mMonthIncomeList.addAll(monthIncomeHomeList.income_list);
        // The chart series is replaced whole on every response, whatever the page.
        mSheetlist.clear();
        mSheetlist.addAll(monthIncomeHomeList.sheet_list);
        // setApapter must run before canLoadMore, because mAdapter is still null until the first
        // response creates it.
        setChartData();
        setApapter();
        // A page shorter than 10 items is taken as the last; exactly 10 keeps load-more on, so one
        // more request may return nothing.
        if (monthIncomeHomeList.income_list.size() < 10) {
            mAdapter.canLoadMore(false);
        }
        else{
            mAdapter.canLoadMore(true);
        }
    }

    private void setUpChatView(){


        mChart.setOnChartValueSelectedListener(this);
        // no description text
        mChart.getDescription().setEnabled(false);
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // enable scaling and dragging
        mChart.setDragEnabled(true);
        // Scaling is off on both axes while dragging stays on, so the chart can only be panned.
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // month labels; 0 and 13 wrap around to December and January
        xAxis.setValueFormatter((value, axis) -> {
            // The x value is truncated to a whole month number; 3.0 gives "3月".
            int index = (int) value;
            if (index == 0) {
                index = 12;
            } else if (index == 13) {
                index = 1;
            }
            return index + "月";
        });

        IAxisValueFormatter custom = (value, aAxis) -> "¥" + value;





        mChart.getAxisLeft().setValueFormatter(custom);


        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setEnabled(false);

        // animate
        mChart.animateX(1500);
        mChart.animateY(1500);
        // Empty until setChartData runs, so no placeholder text shows before the first response.
        mChart.setNoDataText("");


        // get the legend
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);

        mChart.setVisibility(View.VISIBLE);
        mChart.getLegend().setEnabled(false);
    } 
    private void setChartData() {
        // Removes the old data so each response rebuilds the series from mSheetlist.
        mChart.clear();
        ArrayList<Entry> values = new ArrayList<>();
        if (mSheetlist.size() > 0) {
            mChart.setNoDataText("");
            for (int i = 0; i < mSheetlist.size(); i++) {
                // month_data must parse as a float, or Float.parseFloat throws
                // NumberFormatException.
                float val = Float.parseFloat(mSheetlist.get(i).month_data);
                String monthDesc = mSheetlist.get(i).month_desc;
                // Drops the last character of month_desc and parses the rest as the x value; "11月"
                // gives 11, and an empty month_desc makes substring throw.
                int month = Integer.parseInt(monthDesc.substring(0,monthDesc.length()-1));
                if ( i == mSheetlist.size() - 1) {
                }
                Entry entry = new Entry(month, val);
                // The sheet rides on the entry so onValueSelected can read its month_code.
                entry.setData(mSheetlist.get(i));
                values.add(entry);
            }
        
            // create a dataset
            LineDataSet set1;

            if (mChart.getData() != null &&
                    mChart.getData().getDataSetCount() > 0) {
                // Reuses the first dataset if the chart still holds data, swapping in the new
                // entries and refreshing the chart.
                set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            } else {
                // Otherwise a new dataset is created and styled: smooth cubic line, hollow
                // circles, filled area.
                set1 = new LineDataSet(values, "收益图");

                set1.enableDashedLine(0f,0f,0f);
                set1.enableDashedHighlightLine(0f,0f,0f);
                set1.setColor(getResources().getColor(R.color.color_19d69e));
                set1.setCircleColor(getResources().getColor(R.color.color_d3d3db));
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setLineWidth(1.0f);
                set1.setCircleRadius(3.0f);
                set1.setDrawCircleHole(true);
                set1.setValueTextSize(9.0f);
                set1.setDrawFilled(true);
                set1.setFormLineWidth(1.0f);
                set1.setFormLineDashEffect(new DashPathEffect(new float[]{10.0f, 5.0f}, 0.0f));
                set1.setFormSize(15.0f);
                // set the filled drawable
                if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    set1.setFillDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.fade_main_color));
                } else {
                    set1.setFillColor(getResources().getColor(R.color.main_color));
                }

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the datasets

                // create a data object with the datasets
                LineData data = new LineData(dataSets);

                // set data
                mChart.setData(data);
            }
        }
        
        else {
            // Shown when the response carries no chart points.
            mChart.setNoDataText("当前没数据");
        }
        
    
    }
    /**
     * Lets a caller switch months from outside; the page resets so onNext replaces rather than
     * appends.
     */
    public void refeshMonthCode(String mMonthCode) {
        this.mMonthCode = mMonthCode;
        mPage = 1;
        loadData();
        refreshListTitle();
    }
    
    @Override
    public void onValueSelected(Entry e, Highlight highlight) {
    
        // The cast relies on every entry carrying the MonthIncomSheet set in setChartData.
        mMonthCode = ((MonthIncomSheet)e.getData()).month_code;
        mPage = 1;
        loadData();
        refreshListTitle();
        
    }
    
    @Override
    public void onNothingSelected() {
    
    }
    private void refreshListTitle() {
        // With no month code the title uses the current date; otherwise it formats the selected
        // code.
        if (TextUtil.isEmpty(mMonthCode)) {
            mListTitle.setText("收益分析("+TimeUtil.formatMonthText(new Date()) +")");
        }
        else{
            mListTitle.setText("收益分析("+TimeUtil.formatMonthText(mMonthCode) +")");
        }
    }
}
