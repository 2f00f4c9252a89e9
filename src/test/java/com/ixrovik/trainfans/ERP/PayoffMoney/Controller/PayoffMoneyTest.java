/*
 * Tests the teacher's attendance and pay screens. TeacherMoneyCountDetailAct has a time tab
 * (AttendanceCheckFragment) and a class tab; the other screens are the class filter dialog,
 * undoing a roll call by swiping a row, the one-class screen ClassAttendenceCheckAct, and the
 * salary history with its API paging. Lessons are seeded with signed(), mostly in OLD so they sit
 * apart from the seeded ones. swipeAndTap sends raw touch events, while pickClass and
 * openClassFilter wait for the filter dialog's list to load before using it. Failures come from
 * setting TestApp.server.failing, and the tests then check spinners, progress dialogs, toasts and
 * which page a later load asks for.
 */
package com.ixrovik.trainfans.ERP.PayoffMoney.Controller;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrovik.trainfans.Api.ApiProvider;
import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.Application.TestApp;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherSignDate;
import com.ixrovik.trainfans.ERP.PayoffMoney.Model.TeacherSignYearList;
import com.ixrovik.trainfans.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;

import trainserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My records by date and by class, undoing a roll call, the salary history. */
public class PayoffMoneyTest extends AppTest {

    /** A month before any seeded lesson. */
    private static final YearMonth OLD = YearMonth.now().minusMonths(4);

    /**
     * Logs in as the teacher and opens the detail screen for that month, passing the month in
     * YearMonth's year-month text form; the teacherName extra becomes the title checked later.
     */
    private TeacherMoneyCountDetailAct openMine(YearMonth month) {
        loginTeacher();
        return launch(TeacherMoneyCountDetailAct.class, new Intent().putExtra("month_code", month.toString())
                .putExtra("member_id", "1001").putExtra("teacherName", "考勤记录"));
    }

    /** A lesson of the class at that time, already called. */
    private void signed(String excuteId, LocalDateTime t) {
        // sign_nstatus "1" marks the new lesson as already called, so it counts in the records and
        // can be undone.
        store().newCourse(store().row("excute", "excute_id", excuteId), t).set("sign_nstatus", "1");
    }

    private static void pickClass(TeacherMoneyCountDetailAct act, String name) {
        act.findViewById(R.id.iv_basetitle_rightimg2).performClick();
        // The dialog and its list both come after the tap, so the wait needs the dialog to exist
        // and the class name to be listed in it.
        waitFor(() -> act.mTeacherClassFilterPW.getDialog() != null
                && !viewsWithText(act.mTeacherClassFilterPW.getDialog().getWindow().getDecorView(), name).isEmpty());
        tapText(act.mTeacherClassFilterPW.getDialog().getWindow().getDecorView(), name);
    }

    /** Drags the row showing rowText to the left with a finger, then taps the menu item it opened. */
    private static void swipeAndTap(View root, String rowText, String item) {
        View row = viewsWithText(root, rowText).get(0);
        while (!(row instanceof SwipeMenuLayout)) row = (View) row.getParent();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The drag starts 10 pixels in from the row's right edge, at its vertical middle, in
        // window coordinates.
        float x = at[0] + row.getWidth() - 10, y = at[1] + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Three moves of 80 pixels each at 20 ms steps, then the up 240 pixels left of the start,
        // make a drag long enough to open the menu.
        for (int i = 1; i <= 3; i++) root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * 80, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x - 240, y, 0));
        // Lets the menu finish settling before its scroll is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(row.getScrollX() > 0);
        touch(viewsWithText(row, item).get(0));
    }

    /** Opens the class filter of the time tab once its records have loaded; gives the filter's window. */
    private static View openClassFilter(TeacherMoneyCountDetailAct act) {
        tapText(act, "时间");
        // Waits for the time tab's own load to finish before opening the filter, so the two
        // requests don't overlap.
        waitFor(() -> !((SwipeRefreshLayout) act.attendanceCheckFragment.mRefreshableRecyclerView.getView()).isRefreshing());
        act.findViewById(R.id.iv_basetitle_rightimg2).performClick();
        // The dialog's refresh layout exists only once the dialog is built, so the wait checks for
        // both.
        waitFor(() -> act.mTeacherClassFilterPW.getDialog() != null && refreshLayout(act.mTeacherClassFilterPW.getDialog().getWindow().getDecorView()) != null);
        return act.mTeacherClassFilterPW.getDialog().getWindow().getDecorView();
    }

    /**
     * Lessons are grouped by date, so the count sums the lessons of every group; groups of 3 and 2
     * give 5.
     */
    private static int rows(AttendanceCheckFragment f) {
        int n = 0;
        for (TeacherSignDate d : f.mAttendanceList) n += d.term_list.size();
        return n;
    }

    @Test
    public void byDateShowsTheMonthFiltersByClassAndUndoesARollCall() {
        // A lesson of class 501 today at 06:00 sits beside the seeded 07:30 lesson; picking the A
        // class must hide the 06:00 one.
        signed("501", LocalDate.now().atTime(6, 0));
        TeacherMoneyCountDetailAct act = openMine(YearMonth.now());
        assertEquals("考勤记录", ((TextView) act.findViewById(R.id.tv_basetitle_cetener)).getText().toString());
        tapText(act, "时间");
        waitFor(() -> texts(act).contains("06:00-07:00") && texts(act).contains("07:30-09:00"));
        assertTrue(texts(act).contains("本月课酬"));

        pickClass(act, "少儿英语A班");
        waitFor(() -> !texts(act).contains("06:00-07:00"));
        assertTrue(texts(act).contains("07:30-09:00"));

        swipeAndTap(act.getWindow().getDecorView(), "07:30-09:00", "撤销");
        waitForToast("操作成功");
        waitFor(() -> !texts(act).contains("07:30-09:00"));
        // Undoing the roll call puts the course row back to sign_nstatus "0", and the row leaves
        // the list.
        assertEquals("0", store().row("course", "course_id", "6010").value("sign_nstatus"));
    }

    @Test
    public void aClassFilterPickedAfterPagingStartsAgainAtPageOne() {
        // 12 lessons of class 501 and 3 of 502 in OLD make 15 rows: 10 on the first page, 5 after
        // a load-more.
        for (int d = 1; d <= 12; d++) signed("501", OLD.atDay(d).atTime(10, 0));
        for (int d = 20; d <= 22; d++) signed("502", OLD.atDay(d).atTime(16, 0));
        TeacherMoneyCountDetailAct act = openMine(OLD);
        tapText(act, "时间");
        AttendanceCheckFragment f = act.attendanceCheckFragment;
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) f.mRefreshableRecyclerView.getView();
        waitFor(() -> rows(f) == 10 && !spinner.isRefreshing());
        f.mRefreshableRecyclerView.getRecyclerview().scrollBy(0, 5000);
        waitFor(() -> rows(f) == 15);

        pickClass(act, "少儿英语A班");
        waitFor(() -> texts(act).contains("3/3"));
        ShadowLooper.idleMainLooper();
        // After paging to 15, the filter must start again from page one with only the class's 3
        // lessons, not add them to the 15 or ask for page 2.
        assertEquals(3, rows(f));
        assertFalse(texts(act).contains("钢琴一对一(刘小明)"));
    }

    @Test
    public void byClassSearchesAndOpensOneClassRecords() {
        signed("501", LocalDate.now().atTime(6, 0));
        TeacherMoneyCountDetailAct act = openMine(YearMonth.now());
        waitFor(() -> texts(act).contains("钢琴一对一(刘小明)") && texts(act).contains("少儿英语A班"));
        // the first load and the refresh on resume both answer before the search is typed
        idleFor(1000);

        act.findViewById(R.id.iv_basetitle_rightimg2).performClick();
        type(act, R.id.et_basetitle_search, "钢琴");
        // The search filters the class tab, so the A class drops out and the piano class stays.
        waitFor(() -> !texts(act).contains("少儿英语A班"));
        tapText(act, "钢琴一对一(刘小明)");

        ClassAttendenceCheckAct cls = follow(act, ClassAttendenceCheckAct.class);
        waitForText(cls, "06:00-07:00");
        assertTrue(texts(cls).startsWith("钢琴一对一(刘小明)"));
        // The one-class screen lists only that class's lessons: the 06:00 lesson is shown, the
        // seeded 07:30 one is not.
        assertFalse(texts(cls).contains("07:30-09:00"));
    }

    @Test
    public void salaryHistoryOpensAMonth() {
        signed("501", OLD.atDay(3).atTime(10, 0));
        signed("501", OLD.atDay(10).atTime(10, 0));
        // The screen opens on the current month, yet the history must still list OLD with its two
        // lessons.
        TeacherMoneyCountDetailAct act = openMine(YearMonth.now());
        act.findViewById(R.id.iv_basetitle_rightimg).performClick();
        HistoryMoneyAct history = follow(act, HistoryMoneyAct.class);
        waitForText(history, OLD.getMonthValue() + "月");
        assertTrue(texts(history).contains(OLD.getMonthValue() + "月\n2/2\n¥160.00"));

        tapText(history, OLD.getMonthValue() + "月");
        TeacherMoneyCountDetailAct month = follow(history, TeacherMoneyCountDetailAct.class);
        // Tapping a month opens a new detail screen whose month_code is that month.
        assertEquals(OLD.toString(), month.getIntent().getStringExtra("month_code"));
        waitForText(month, "¥160.00");
        assertTrue(texts(month).contains("钢琴一对一(刘小明)"));
    }

    @Test
    public void theClassTabAndTheSalaryHistoryStopTheirSpinnerWhenTheirListFails() {
        TeacherMoneyCountDetailAct act = openMine(YearMonth.now());
        View classes = act.teacherExcuteListFragment.getView();
        // Waits for the first load and its spinner to finish, so the failure below belongs to the
        // pull-down alone.
        waitFor(() -> texts(act).contains("少儿英语A班") && !refreshLayout(classes).isRefreshing());
        TestApp.server.failing = true;
        pullDown(act);
        waitForToast("服务器异常");
        assertFalse(refreshLayout(classes).isRefreshing());

        act.findViewById(R.id.iv_basetitle_rightimg).performClick();
        HistoryMoneyAct history = follow(act, HistoryMoneyAct.class);
        waitFor(() -> !refreshing(history));
        assertEquals("服务器异常", toast());
    }

    @Test
    public void salaryHistoryAsksForTheGivenPage() {
        loginTeacher();
        List<TeacherSignYearList> pages = new ArrayList<>();
        // Collects each page in order; an error becomes an AssertionError.
        Observer<TeacherSignYearList> keep = new Observer<TeacherSignYearList>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            public void onNext(TeacherSignYearList page) {
                pages.add(page);
            }
        };
        ApiProvider.getInstance().requestHistoryRecordList(keep, "1001", "1");
        // Each page is awaited before the next is asked for, so pages.get(0) is page 1 and
        // pages.get(1) is page 2.
        waitFor(() -> pages.size() == 1);
        ApiProvider.getInstance().requestHistoryRecordList(keep, "1001", "2");
        waitFor(() -> pages.size() == 2);
        assertEquals(String.valueOf(LocalDate.now().getYear()), pages.get(0).year_list.get(0).year_code);
        // Page 1 starts with the current year; page 2 of the history is empty.
        assertTrue(pages.get(1).year_list.isEmpty());
    }

    /** A failed class list stops the class filter's spinner. */
    @Test
    public void aFailedClassFilterListStopsItsSpinner() {
        TeacherMoneyCountDetailAct act = openMine(YearMonth.now());
        // Failing is set before the filter opens, so the filter's own list request fails as well.
        TestApp.server.failing = true;
        View filter = openClassFilter(act);
        waitFor(() -> !refreshLayout(filter).isRefreshing());
        assertEquals("服务器异常", toast());
    }

    /** More classes loaded while the class filter searches are of the search too. */
    @Test
    public void loadingMoreClassesDuringASearchKeepsTheSearch() {
        for (int i = 1; i <= 11; i++) {
            // Eleven classes with the piano key in their names, taught by 1001, give more search
            // results than one page.
            store().add("excute", "excute_id", new Store.Rec().set("campus_id", "301").set("excute_name", "钢琴班" + i).set("subject_id", "401")
                    .set("excute_charge_type", "2").set("teacher_ids", "1001").set("sign_reward", "80").set("divide_type", "2").set("begin_time", LocalDate.now()));
        }
        TeacherMoneyCountDetailAct act = openMine(YearMonth.now());
        View filter = openClassFilter(act);
        RecyclerView classes = (RecyclerView) refreshLayout(filter).getChildAt(0);
        waitFor(() -> !viewsWithText(filter, "少儿英语A班").isEmpty());
        ((EditText) filter.findViewById(R.id.query)).setText("钢琴");
        // The A class vanishing shows the search applied; the adapter then holds 11 items, and the
        // load-more must bring it to 12 and not fall back to the unsearched list.
        waitFor(() -> viewsWithText(filter, "少儿英语A班").isEmpty() && classes.getAdapter().getItemCount() == 11);
        classes.scrollToPosition(10);
        waitFor(() -> classes.getAdapter().getItemCount() == 12);
    }

    @Test
    public void failuresStopTheSpinnerAndTheProgressAndALaterLoadMoreFetchesTheFailedPage() {
        for (int d = 1; d <= 12; d++) signed("501", OLD.atDay(d).atTime(10, 0));
        loginTeacher();
        ClassAttendenceCheckAct cls = launch(ClassAttendenceCheckAct.class, new Intent().putExtra("month_code", OLD.toString())
                .putExtra("member_id", "1001").putExtra("excute_id", "501").putExtra("excute_name", "钢琴一对一(刘小明)"));
        AttendanceCheckFragment f = cls.attendanceCheckFragment;
        waitFor(() -> rows(f) == 10 && !refreshing(cls));

        // a failed reload: its spinner stops and the failure shows
        pullDownWhileTheServerFails(cls);

        // a failed undo: its progress closes and the failure shows
        ShadowToast.reset();
        swipeAndTap(cls.getWindow().getDecorView(), "10:00-11:00", "撤销");
        waitForToast("服务器异常");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a failed load-more: once the server answers again, the next one still fetches page 2
        ShadowToast.reset();
        f.mRefreshableRecyclerView.getRecyclerview().scrollBy(0, 5000);
        waitForToast("服务器异常");
        TestApp.server.failing = false;
        waitFor(() -> {
            // A small upward scroll before each downward one brings the footer back into view, so
            // every try can ask again.
            f.mRefreshableRecyclerView.getRecyclerview().scrollBy(0, -100);
            f.mRefreshableRecyclerView.getRecyclerview().scrollBy(0, 5000);
            return rows(f) == 12;
        });
    }

    @Test
    public void myRecordsComeBackAfterARotation() {
        signed("501", LocalDate.now().atTime(6, 0));
        loginTeacher();
        // Built through a controller so the test can call recreate on it.
        ActivityController<TeacherMoneyCountDetailAct> c = Robolectric.buildActivity(TeacherMoneyCountDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), TeacherMoneyCountDetailAct.class).putExtra("month_code", YearMonth.now().toString())
                        .putExtra("member_id", "1001").putExtra("teacherName", "考勤记录")).setup();
        // re-created as on a rotation with the class filter open, with the fragments the framework keeps
        openClassFilter(c.get());
        // recreate destroys and re-creates the activity as a configuration change does; c.get then
        // returns the new instance.
        c.recreate();
        TeacherMoneyCountDetailAct act = c.get();
        tapText(act, "时间");
        // The time tab on the new instance must load the month's records again.
        waitFor(() -> texts(act).contains("06:00-07:00"));
    }
}
