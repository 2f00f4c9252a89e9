/*
 * Shows, for one month, a line chart of per-month values and a paged list that switches between a
 * teacher breakdown and a subject breakdown. requestMonthDeleteList fetches the list with the
 * fragment itself as observer. onNext clears the chosen list on page 1, appends the page, rebuilds
 * that list's adapter and allows more pages only after a page of at least 10.
 * requestMonthDeleteSheet supplies the chart; a result that arrives while no rows are held
 * configures the chart first, and every result is drawn 100 ms later. The month changes through
 * refeshMonthCode from the hosting screen or by tapping a chart point, and every paging path
 * shares mPage.
 */
package com.ixrovik.trainfans.ERP.DataStatistics.Controller;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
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
import com.github.mikephil.charting.components.Description;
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

public class MonthDeleteFragment extends BaseFragment implements OnChartValueSelectedListener, Observer<MonthRecatList> {

    @Bind(R.id.container_layout)
    RelativeLayout mContainer;
    @Bind(R.id.tv_list_title)
    TextView mListTitle;
    /**
     * Not bound from the layout; initView creates it and adds its view into mContainer.
     */
    RefreshableRecyclerView mRefreshableRecyclerView;

    /**
     * Rebuilt on each list result in onNext, so the list shows whichever of the two was built
     * last.
     */
    MonthReactSubjectAdapter mSubjectAdapter;
    MonthReactTeacherAdapter mTheacherAdapter;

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


    /**
     * Chart rows from the sheet request. While the list is empty, the chart still needs
     * setUpChatView.
     */
    ArrayList<MonthIncomSheet> mSheetlist = new ArrayList<MonthIncomSheet>();
    /**
     * Accumulated pages of the list; a page-1 result clears them first.
     */
    ArrayList<MonthReactTeacher> mMonthReactTeacherList = new ArrayList<MonthReactTeacher>();
    ArrayList<MonthReactSubject> mMonthReactSubjectList = new ArrayList<MonthReactSubject>();
    /**
     * List type sent to the server. "2" (the default, left segment) fills the teacher list and "1"
     * (right segment) fills the subject list.
     */
    String mCurrentType = "2";

    /**
     * Month that the list, chart and title refer to. refeshMonthCode and a tap on a chart point
     * both change it.
     */
    String mMonthCode;

    /**
     * Leaves mMonthCode and the arguments unset.
     */
    public MonthDeleteFragment() {
    }

    /**
     * Also stores the month code in the arguments, so onCreateView can read it back when it first
     * inflates the view.
     */
    public MonthDeleteFragment(String monthCode) {
        mMonthCode = monthCode;
        setArguments(new Bundle());
        getArguments().putString("month_code", monthCode);
    }

    @Bind(R.id.chart1)
    LineChart mChart;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only on the first call; later calls return the kept mView, bound
        // again since onDestroyView unbinds it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_datastatistics_layout, container, false);
            mMonthCode = getArguments().getString("month_code");
        }
        ButterKnife.bind(this, mView);
        isCreateView = true;
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null. mView is kept, so the next onCreateView binds them
        // again to the same view.
        ButterKnife.unbind(this);
    }


    @Override
    protected void initView() {
        mSegmentLayout.setVisibility(View.VISIBLE);
        // Left segment: restyles both halves, switches to the teacher type, restarts at page 1 and
        // reloads the list.
        mLeftSegmentLayout.setOnClickListener(view -> {
            mLeftSegmentText.setTextColor(getResources().getColor(R.color.color_ffffff));
            mRightSegmentText.setTextColor(getResources().getColor(R.color.main_color));
            mLeftSegmentLayout.setBackgroundResource(R.drawable.bg_segment_left_normal_blue);
            mRightSegmentLayout.setBackgroundResource(R.drawable.bg_segment_right_selected_blue);
            mCurrentType = "2";
            mPage = 1;
            loadData();
        });

        // Right segment: does the same as the left one, but for the subject type.
        mRightSegmentLayout.setOnClickListener(view -> {
            mRightSegmentText.setTextColor(getResources().getColor(R.color.color_ffffff));
            mLeftSegmentText.setTextColor(getResources().getColor(R.color.main_color));
            mLeftSegmentLayout.setBackgroundResource(R.drawable.bg_segment_left_selected_blue);
            mRightSegmentLayout.setBackgroundResource(R.drawable.bg_segment_right_normal_blue);
            mCurrentType = "1";
            mPage = 1;
            loadData();
        });

        // Pull-to-refresh restarts at page 1, and reaching the end asks for the next page. Both
        // call loadData, whose result arrives in onNext.
        mRefreshableRecyclerView = new RefreshableRecyclerView(getActivity(), new RefreshableRecyclerView.RefreshCallback() {
            @Override
            public void refresh() {
                mPage = 1;
                loadData();
            }

            @Override
            public void loadMore() {
                mPage = mPage + 1;
                loadData();
            }
        });
        mContainer.addView(mRefreshableRecyclerView.getView());

        refreshListTitle();
    }

    @Override
    protected void lazyLoad() {
        // Starts the refresh indicator, then requests both the list and the chart data for
        // mMonthCode.
        mRefreshableRecyclerView.autoRefresh();

        loadData();
        loadSheetData();
    }

    private void loadData() {
        // This fragment is the observer, so the page arrives in onNext and onCompleted or onError
        // stops the indicator. mPage is sent as text.
        ApiProvider.getInstance().requestMonthDeleteList(this, mMonthCode, mCurrentType, mPage + "");
    }


    private void setSubjectApapter() {
        // A new adapter over the same subject list is made for each result and set on the list.
        // Its load-more asks for mPage + 1.
        mSubjectAdapter = new MonthReactSubjectAdapter(getActivity(), mMonthReactSubjectList);
        mSubjectAdapter.setOnItemClickListener((parent, view, position, id) -> {

        });
        mSubjectAdapter.setLoadMoreListener(() -> {
            mPage = mPage + 1;
            loadData();
        });
        mRefreshableRecyclerView.setAdapter(mSubjectAdapter);
    }


    private void setTeacherAdapter() {
        // Same as setSubjectApapter, but over the teacher list.
        mTheacherAdapter = new MonthReactTeacherAdapter(getActivity(), mMonthReactTeacherList);

        mTheacherAdapter.setOnItemClickListener((parent, view, position, id) -> {

        });
        mTheacherAdapter.setLoadMoreListener(() -> {
            mPage = mPage + 1;
            loadData();
        });
        mRefreshableRecyclerView.setAdapter(mTheacherAdapter);
    }

    @Override
    public void onCompleted() {
        // Hides the indicator 100 ms later, through a Handler on the thread that called
        // onCompleted.
        new Handler().postDelayed(() -> mRefreshableRecyclerView.setRefreshing(false), 100);
    }

    @Override
    public void onError(Throwable e) {
        // Stops the indicator at once and passes the error, together with the activity, to
        // RetrofitSingleton.handleError.
        mRefreshableRecyclerView.setRefreshing(false);
        RetrofitSingleton.handleError(e, getActivity());
    }

    @Override
    public void onNext(MonthRecatList monthRecatList) {
        // Type "1" fills the subject list; any other value fills the teacher list.
        if (mCurrentType.equals("1")) {
            if (mPage == 1) {
                mMonthReactSubjectList.clear();
            }
            mMonthReactSubjectList.addAll(monthRecatList.subject_list);
            setSubjectApapter();
            if (monthRecatList.subject_list.size() < 10) {
                mSubjectAdapter.canLoadMore(false);
            } else {
                mSubjectAdapter.canLoadMore(true);
            }
        } else {
            // Example: with 10 teachers on page 1, the list is cleared, holds 10 and allows
            // load-more. A page 2 of 4 items brings it to 14 and turns load-more off, since fewer
            // than 10 came.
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
        ApiProvider.getInstance().requestMonthDeleteSheet(new Observer<MonthIncomeHomeList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MonthIncomeHomeList monthIncomeHomeList) {
                // Chart setup runs only while mSheetlist is empty: on the first load, and again
                // after an empty result.
                if (mSheetlist.isEmpty()) {
                    setUpChatView();
                }
                mSheetlist.clear();
                mSheetlist.addAll(monthIncomeHomeList.sheet_list);
                // Drawing is posted 100 ms later and reads mSheetlist as it is at that time.
                new Handler().postDelayed(() -> setChartData(), 100);

            }
        }, mMonthCode);
    }


    final void setUpChatView() {
        // Through this listener, tapping a point reaches onValueSelected.
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);
        Description description = mChart.getDescription();
        description.setEnabled(false);

        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        // Dragging stays on, but scaling on both axes and pinch zoom are off.
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);
        mChart.setPinchZoom(false);


        XAxis xAxis = mChart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps the x labels on whole month numbers.
        xAxis.setGranularity(1f);
        // month labels wrap around: 0 shows as December, 13 as January
        xAxis.setValueFormatter((value, axis) -> {
            int temp = (int) value;
            if (temp == 0) {
                return "12" + "月";
            } else if (temp == 13) {
                return "1" + "月";
            } else {
                return temp + "月";
            }
        });
        mChart.getAxisLeft().setValueFormatter((value, axis) -> "¥" + value);
        mChart.setNoDataText("");
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setEnabled(false);

        mChart.animateX(1500);
        mChart.animateY(1500);
        mChart.getLegend().setForm(Legend.LegendForm.LINE);


        mChart.setVisibility(View.VISIBLE);
        mChart.getLegend().setEnabled(false);
    }

    final void setChartData() {
        mChart.clear();
        if (mSheetlist.size() > 0) {
            mChart.setNoDataText("");
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < mSheetlist.size(); i++) {
                // Each row gives one point: y is month_data as a float, and x is month_desc
                // without its last character, read as an int. For example, "3月" gives 3. Text that
                // does not parse throws NumberFormatException.
                float value = Float.parseFloat(mSheetlist.get(i).month_data);
                String name = mSheetlist.get(i).month_desc;
                String desc = name.substring(0, name.length() - 1);
                int xValue = Integer.parseInt(desc);
                Entry entry = new Entry(xValue, value);
                // The row is stored on the entry, so onValueSelected can read its month_code.
                entry.setData(mSheetlist.get(i));
                values.add(entry);
            }
            //获得 data Set
            if (mChart.getData() != null &&
                    mChart.getData().getDataSetCount() > 0) {
                LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                mChart.getData().notifyDataChanged();
                mChart.notifyDataSetChanged();
            } else {
                // 连接线的属性设置
                LineDataSet set1 = new LineDataSet(values, "课消图");
                set1.enableDashedLine(0f, 0f, 0f);
                set1.enableDashedHighlightLine(0f, 0f, 0f);
                set1.setColor(getResources().getColor(R.color.color_19d69e));   //线 颜色
                set1.setCircleColor(getResources().getColor(R.color.color_d3d3db));   /// 点 颜色
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);    //曲线类型
                set1.setLineWidth(1f);          //线粗细
                set1.setCircleRadius(3f);         //点大小
                set1.setDrawCircleHole(true);
                set1.setValueTextSize(9f);
                set1.setDrawFilled(true);
                set1.setFormLineWidth(1f);
                set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));   //虚线曲线
                set1.setFormSize(15f);

                if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // fill drawable only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_main_color);
                    set1.setFillDrawable(drawable);
                } else {
                    set1.setFillColor(getResources().getColor(R.color.main_color));
                }
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1); // add the data sets
                // create a data object
                LineData data = new LineData(dataSets);
                //设置数据
                mChart.setData(data);
            }
        } else {
            // An empty list leaves the chart blank with a no-data message.
            mChart.setNoDataText("当前没数据");
        }
    }


    /**
     * Called when the hosting screen picks a month: restarts paging and reloads the list, chart
     * and title for the new month.
     */
    public void refeshMonthCode(String monthCode) {
        mMonthCode = monthCode;
        mPage = 1;
        loadData();
        loadSheetData();
        refreshListTitle();
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Switches the list and title to the tapped point's month at page 1; the chart itself is
        // not reloaded.
        mMonthCode = ((MonthIncomSheet) e.getData()).month_code;
        mPage = 1;
        loadData();
        refreshListTitle();
    }

    @Override
    public void onNothingSelected() {

    }


    private void refreshListTitle() {
        // When TextUtil.isEmpty holds for the month code, the title uses today's date instead.
        if (TextUtil.isEmpty(mMonthCode)) {
            mListTitle.setText("课时总额" + "(" + TimeUtil.formatMonthText(new Date()) + ")");
        } else {
            mListTitle.setText("课时总额" + "(" + TimeUtil.formatMonthText(mMonthCode) + ")");
        }
    }
}
