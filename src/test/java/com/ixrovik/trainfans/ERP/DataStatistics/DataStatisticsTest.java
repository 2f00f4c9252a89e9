/*
 * Robolectric tests for the monthly statistics screen and its three pages: lesson total, tuition
 * received and profit. Each page is a fragment with a line chart and a list of teachers or
 * subjects. Helpers find a page's view, read a row's amount, tap the chart's edge points with
 * synthetic touches, and wait until a list's adapter reports new data. The tests check that a
 * teacher's roll call changes the institution's figures, and that chart taps and the month picker
 * switch the month. They also check switching lists between teachers and subjects, paging, failed
 * requests and rotation.
 */
package com.ixrovik.trainfans.ERP.DataStatistics;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.Application.TestApp;
import com.ixrovik.trainfans.ERP.DataStatistics.Controller.DataStatisticsAct;
import com.ixrovik.trainfans.ERP.DataStatistics.Controller.MonthDeleteFragment;
import com.ixrovik.trainfans.ERP.DataStatistics.Controller.MonthIncomeFragment;
import com.ixrovik.trainfans.ERP.DataStatistics.Controller.MonthReactIncomeFragment;
import com.ixrovik.trainfans.ERP.RollCall.Controller.DoRollCallAct;
import com.ixrovik.trainfans.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import trainserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The three monthly statistics pages, their charts, month picks and list switches. */
public class DataStatisticsTest extends AppTest {

    /**
     * Returns the view of the first fragment in the activity's manager that is an instance of the
     * class. It throws an AssertionError naming the class if none is found.
     */
    private static View page(DataStatisticsAct a, Class<? extends Fragment> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.getView();
        throw new AssertionError(c.getSimpleName());
    }

    private static boolean shows(View page, String text) {
        return !viewsWithText(page, text).isEmpty();
    }

    /** The amount on the list row of the given teacher or subject. */
    private static String amount(View page, String name) {
        // Takes the first view showing the name and reads tv_receive_money_no from its parent,
        // which is the row. It returns null while the name is absent, and the waits below rely on
        // that.
        List<TextView> v = viewsWithText(page, name);
        return v.isEmpty() ? null : ((TextView) ((View) v.get(0).getParent()).findViewById(R.id.tv_receive_money_no)).getText().toString();
    }

    /** A finger tap on the chart's first or last month point. */
    private static void tapChart(View page, boolean last) {
        View chart = page.findViewById(R.id.chart1);
        int[] at = new int[2];
        chart.getLocationInWindow(at);
        // One pixel in from the chart's left or right edge in window coordinates, at half its
        // height. A chart at window x 0 that is 400 wide is tapped at x 399 for its last point.
        float x = at[0] + (last ? chart.getWidth() - 1 : 1), y = at[1] + chart.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart form a tap. Both are sent from the root
        // view so they pass through the whole view tree. Idling the looper then runs what the tap
        // posted.
        chart.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView list(View page) {
        SwipeRefreshLayout l = refreshLayout(page);
        // Returns the first RecyclerView child of the page's refresh layout.
        for (int i = 0; ; i++) if (l.getChildAt(i) instanceof RecyclerView) return (RecyclerView) l.getChildAt(i);
    }

    /** Whether the list ends with the row that loads its next page. */
    private static boolean pagesOn(RecyclerView rv) {
        // View type 2 marks the load-more row, so only the last item is checked.
        return rv.getAdapter().getItemViewType(rv.getAdapter().getItemCount() - 1) == 2;
    }

    /** Runs the action, then waits until the page's list has taken the answer in. */
    private static void andWait(RecyclerView rv, Runnable action) {
        // The observer is registered before the action, so a change made synchronously by the
        // action is still counted. The wait ends when the page either sets a new adapter or calls
        // onChanged on the old one; range notifications are not counted.
        RecyclerView.Adapter before = rv.getAdapter();
        int[] changed = {0};
        before.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0]++;
            }
        });
        action.run();
        waitFor(() -> rv.getAdapter() != before || changed[0] > 0);
    }

    /** Lets the pager's scroll to the page run to its end (it moves on as the screen draws, which it does not here). */
    private static void settle(DataStatisticsAct a, View page) {
        // Each poll advances the pager's scroller by calling computeScroll. It stops once the
        // page's left edge sits at window x 0.
        int[] at = new int[2];
        waitFor(() -> {
            a.findViewById(R.id.id_stickynavlayout_viewpager).computeScroll();
            page.getLocationInWindow(at);
            return at[0] == 0;
        });
    }

    /**
     * Index i of TITLES is the tab label for the fragment class at index i of PAGES.
     */
    private static final String[] TITLES = {"课时总额", "实收学费", "课程利润"};
    private static final Class[] PAGES = {MonthDeleteFragment.class, MonthReactIncomeFragment.class, MonthIncomeFragment.class};

    /**
     * Depth-first, so pickers are added in layout order. The month wheel is at index 1.
     */
    private static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), out);
    }

    /** Picks January of this year in the title's month picker. */
    private static void pickJanuary(DataStatisticsAct stats) {
        stats.findViewById(R.id.iv_basetitle_rightimg).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(picker.getWindow().getDecorView(), wheels);
        // setValue does not fire the listener, so the listener is called by hand with the current
        // month as the old value and 1 as the new one.
        wheels.get(1).setValue(1);
        shadowOf(wheels.get(1)).getOnValueChangeListener().onValueChange(wheels.get(1), YearMonth.now().getMonthValue(), 1);
        tapText(picker.getWindow().getDecorView(), "确定");
    }

    @Test
    public void aMonthsFiguresFollowARollCallTheChartAndTheMonthPicker() {
        loginInstitution();
        DataStatisticsAct stats = launch(DataStatisticsAct.class);
        View lessons = page(stats, MonthDeleteFragment.class);
        // Waits for both a list row and chart data before the amount is read.
        waitFor(() -> amount(lessons, "王芳") != null && ((LineChart) lessons.findViewById(R.id.chart1)).getData() != null);
        // substring(1) drops the leading ¥. For example, "¥350.00" becomes 350.0.
        double before = Double.parseDouble(amount(lessons, "王芳").substring(1));
        // Each page is visited so that all three have loaded before the roll call; then the test
        // returns to the first page.
        tapText(stats, "实收学费");
        View tuition = page(stats, MonthReactIncomeFragment.class);
        waitFor(() -> amount(tuition, "王芳") != null && ((LineChart) tuition.findViewById(R.id.chart1)).getData() != null);
        tapText(stats, "课程利润");
        View profit = page(stats, MonthIncomeFragment.class);
        waitFor(() -> amount(profit, "少儿英语") != null && ((LineChart) profit.findViewById(R.id.chart1)).getData() != null);
        tapText(stats, "课时总额");

        // the teacher takes the roll of today's English lesson: two students present at ¥100 a lesson
        loginTeacher();
        // Lesson 6011 is today's English lesson from the comment above.
        DoRollCallAct roll = launch(DoRollCallAct.class, new Intent().putExtra("courseId", "6011"));
        waitForText(roll, "陈思思");
        tapText(roll, "确认签到");
        waitForToast("签到成功");
        loginInstitution();

        // The last point is the current month, and tapping it reloads the figures. The expected
        // total is the old one plus 2 × 100, so 350 becomes "¥550.00". Locale.ROOT keeps a dot as
        // the decimal mark.
        tapChart(lessons, true);
        String after = String.format(Locale.ROOT, "¥%.2f", before + 200);
        waitFor(() -> after.equals(amount(lessons, "王芳")));

        YearMonth now = YearMonth.now();
        String first = now.getYear() + "年01月";
        // The first chart point is January, which sets the lesson-total title to that month.
        tapChart(lessons, false);
        waitForText(stats, "课时总额(" + first + ")");

        // A January pick must update the page title, the analysis title and the title bar's right
        // text.
        pickJanuary(stats);
        waitFor(() -> texts(stats).contains("课时总额(" + first + ")") && texts(stats).contains("收益分析(" + first + ")"));
        assertEquals(first, ((TextView) stats.findViewById(R.id.tv_basetitle_righttext)).getText().toString());
    }

    @Test
    public void theListsSwitchBetweenTeachersAndSubjects() {
        loginInstitution();
        DataStatisticsAct stats = launch(DataStatisticsAct.class);
        // The teacher/subject switch is tested on the first two pages only.
        String[] titles = {"课时总额", "实收学费"};
        for (int i = 0; i < 2; i++) {
            tapText(stats, titles[i]);
            View page = page(stats, i == 0 ? MonthDeleteFragment.class : MonthReactIncomeFragment.class);
            // A list shows teachers by default, so subject names must be absent.
            waitFor(() -> shows(page, "王芳") && !shows(page, "少儿英语"));
            tapText(page, "按课程");
            waitFor(() -> shows(page, "少儿英语") && !shows(page, "王芳"));
            tapText(page, "按老师");
            waitFor(() -> shows(page, "王芳") && !shows(page, "少儿英语"));
        }
    }

    @Test
    public void eachListPagesOnOnceAndAChartTapStartsItAgainAtPageOne() {
        // eleven more teachers, each with a subject and a class, a lesson called today and a purchase made today
        for (int i = 1; i <= 11; i++) {
            Store.Rec m = store().add("member", "member_id", new Store.Rec().set("real_name", "老师" + i).set("sex", "male").set("mobile", ""));
            Store.Rec s = store().add("subject", "subject_id", new Store.Rec().set("campus_id", "301").set("subject_name", "科目" + i)
                    .set("lession_class", "2").set("term_duration", "60").set("amount_term", "100"));
            Store.Rec k = store().add("excute", "excute_id", new Store.Rec().set("campus_id", "301").set("excute_name", "科目" + i + "班")
                    .set("subject_id", s.value("subject_id")).set("teacher_ids", m.value("member_id")).set("sign_reward", "50").set("divide_type", "2"));
            // Each new class gets a lesson at 05:00 today, marked with sign_nstatus 1, so the
            // lesson totals include it.
            store().newCourse(k, LocalDate.now().atTime(5, 0)).set("sign_nstatus", "1");
            // A purchase of 1000 today by member 3001 for each new class, so the tuition and
            // profit lists get a row for it too.
            store().add("apply", "apply_id", new Store.Rec().set("member_id", "3001").set("excute_id", k.value("excute_id"))
                    .set("total_price_real", "1000").set("apply_time", LocalDate.now().atTime(5, 0).format(Store.TIME)));
        }
        loginInstitution();
        DataStatisticsAct stats = launch(DataStatisticsAct.class);
        for (int i = 0; i < 3; i++) {
            tapText(stats, TITLES[i]);
            View page = page(stats, PAGES[i]);
            RecyclerView rv = list(page);
            // the first page: ten rows and the load-more row
            waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 11 && pagesOn(rv)
                    && ((LineChart) page.findViewById(R.id.chart1)).getData() != null);
            // its end asks for the second page: the other rows, and no more paging
            andWait(rv, () -> rv.scrollBy(0, 10000));
            assertFalse(pagesOn(rv));
            // The second page changed the row count, and the load-more row is gone.
            assertNotEquals(11, rv.getAdapter().getItemCount());

            // this month's point on the chart shows the month from its first page again
            settle(stats, page);
            andWait(rv, () -> tapChart(page, true));
            // Ten rows plus the load-more row again.
            assertEquals(11, rv.getAdapter().getItemCount());
        }
    }

    @Test
    public void aFailedListStopsItsSpinner() {
        // Failure is switched on before login, so every request of the screen fails, chart and
        // list alike.
        TestApp.server.failing = true;
        loginInstitution();
        DataStatisticsAct stats = launch(DataStatisticsAct.class);
        for (int i = 0; i < 3; i++) {
            // The first page loads at launch. Later pages are opened by their title, after the
            // toast is reset so that an earlier failure toast cannot end the wait.
            if (i > 0) {
                ShadowToast.reset();
                tapText(stats, TITLES[i]);
            }
            // the page's chart request fails too and may say so last
            waitFor(() -> ShadowToast.showedToast("服务器异常"));
            assertFalse(refreshLayout(page(stats, PAGES[i])).isRefreshing());
        }
    }

    @Test
    public void theScreenOutlivesARotationAndAMonthPickReachesTheRestoredPages() {
        loginInstitution();
        ActivityController<DataStatisticsAct> screen = Robolectric.buildActivity(DataStatisticsAct.class).setup();
        // Recreated right after setup. The activity is taken from the controller afterwards so the
        // checks run on the new instance.
        screen.recreate();
        DataStatisticsAct stats = screen.get();
        waitFor(() -> shows(page(stats, MonthDeleteFragment.class), "王芳"));
        // The month pick must reach the fragments restored after recreation.
        pickJanuary(stats);
        waitForText(stats, "课时总额(" + YearMonth.now().getYear() + "年01月)");
    }
}
