package com.ixrovik.trainfans.ERP.DataStatistics;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.ERP.DataStatistics.Controller.DataStatisticsAct;
import com.ixrovik.trainfans.ERP.DataStatistics.Controller.MonthDeleteFragment;
import com.ixrovik.trainfans.ERP.DataStatistics.Controller.MonthIncomeFragment;
import com.ixrovik.trainfans.ERP.DataStatistics.Controller.MonthReactIncomeFragment;
import com.ixrovik.trainfans.ERP.RollCall.Controller.DoRollCallAct;
import com.ixrovik.trainfans.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J26: the three monthly statistics pages, their charts, month picks and list switches. */
public class DataStatisticsTest extends AppTest {

    private static View page(DataStatisticsAct a, Class<? extends Fragment> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.getView();
        throw new AssertionError(c.getSimpleName());
    }

    private static boolean shows(View page, String text) {
        return !viewsWithText(page, text).isEmpty();
    }

    /** The amount on the list row of the given teacher or subject. */
    private static String amount(View page, String name) {
        List<TextView> v = viewsWithText(page, name);
        return v.isEmpty() ? null : ((TextView) ((View) v.get(0).getParent()).findViewById(R.id.tv_receive_money_no)).getText().toString();
    }

    /** A finger tap on the chart's first or last month point. */
    private static void tapChart(View page, boolean last) {
        View chart = page.findViewById(R.id.chart1);
        int[] at = new int[2];
        chart.getLocationInWindow(at);
        float x = at[0] + (last ? chart.getWidth() - 1 : 1), y = at[1] + chart.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        chart.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void aMonthsFiguresFollowARollCallTheChartAndTheMonthPicker() {
        loginInstitution();
        DataStatisticsAct stats = launch(DataStatisticsAct.class);
        View lessons = page(stats, MonthDeleteFragment.class);
        waitFor(() -> amount(lessons, "王芳") != null && ((LineChart) lessons.findViewById(R.id.chart1)).getData() != null);
        double before = Double.parseDouble(amount(lessons, "王芳").substring(1));
        tapText(stats, "实收学费");
        View tuition = page(stats, MonthReactIncomeFragment.class);
        waitFor(() -> amount(tuition, "王芳") != null && ((LineChart) tuition.findViewById(R.id.chart1)).getData() != null);
        tapText(stats, "课程利润");
        View profit = page(stats, MonthIncomeFragment.class);
        waitFor(() -> amount(profit, "少儿英语") != null && ((LineChart) profit.findViewById(R.id.chart1)).getData() != null);
        tapText(stats, "课时总额");

        // the teacher takes the roll of today's English lesson: two students present at ¥100 a lesson
        loginTeacher();
        DoRollCallAct roll = launch(DoRollCallAct.class, new Intent().putExtra("courseId", "6011"));
        waitForText(roll, "陈思思");
        tapText(roll, "确认签到");
        waitForToast("签到成功");
        loginInstitution();

        tapChart(lessons, true);
        String after = String.format(Locale.ROOT, "¥%.2f", before + 200);
        waitFor(() -> after.equals(amount(lessons, "王芳")));

        YearMonth now = YearMonth.now();
        String first = now.getYear() + "年01月";
        tapChart(lessons, false);
        waitForText(stats, "课时总额(" + first + ")");

        stats.findViewById(R.id.iv_basetitle_rightimg).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(picker.getWindow().getDecorView(), wheels);
        wheels.get(1).setValue(1);
        shadowOf(wheels.get(1)).getOnValueChangeListener().onValueChange(wheels.get(1), now.getMonthValue(), 1);
        tapText(picker.getWindow().getDecorView(), "确定");
        waitFor(() -> texts(stats).contains("课时总额(" + first + ")") && texts(stats).contains("收益分析(" + first + ")"));
        assertEquals(first, ((TextView) stats.findViewById(R.id.tv_basetitle_righttext)).getText().toString());
    }

    @Test
    public void theListsSwitchBetweenTeachersAndSubjects() {
        loginInstitution();
        DataStatisticsAct stats = launch(DataStatisticsAct.class);
        String[] titles = {"课时总额", "实收学费"};
        for (int i = 0; i < 2; i++) {
            tapText(stats, titles[i]);
            View page = page(stats, i == 0 ? MonthDeleteFragment.class : MonthReactIncomeFragment.class);
            waitFor(() -> shows(page, "王芳") && !shows(page, "少儿英语"));
            tapText(page, "按课程");
            waitFor(() -> shows(page, "少儿英语") && !shows(page, "王芳"));
            tapText(page, "按老师");
            waitFor(() -> shows(page, "王芳") && !shows(page, "少儿英语"));
        }
    }
}
