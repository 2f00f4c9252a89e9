/*
 * Screen tests for the monthly class records by day, the history of months and the lesson
 * accounting per teacher, run against the test backend's store. Helpers find the screen's first
 * RecyclerView, read a day group's signed/total count, and scroll until a day shows or a next page
 * arrives. failedPull turns server failure on for one reload and off again. Tests seed extra rows
 * in the store, log in as the institution user, and compare the shown texts and the adapters'
 * records with what the store holds, so paging has to add every row once and a failure has to stop
 * the spinner.
 */
package com.ixrovik.trainfans.ERP.AttendClassRecord;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.Application.TestApp;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Controller.AttendClassRecordHomeAct;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Controller.AttendCountAct;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Controller.AttendRecordHistoryListAct;
import com.ixrovik.trainfans.ERP.AttendClassRecord.View.AttendCountAdapter;
import com.ixrovik.trainfans.ERP.AttendClassRecord.View.AttendRecordHistoryAdapter;
import com.ixrovik.trainfans.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import trainserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A month's class records by date, its unsigned lessons, the history months and the lesson accounting. */
public class AttendClassRecordTest extends AppTest {

    /**
     * Formats a day as the group headers show it, month and day without zero padding: month 3, day
     * 7 give 3月7日.
     */
    private static String day(LocalDate d) {
        return d.getMonthValue() + "月" + d.getDayOfMonth() + "日";
    }

    /**
     * Depth-first search returning the first RecyclerView found, or null when the tree holds none.
     */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** The "signed/total" count on the header of a day's group, null when the day is not shown. */
    private static String count(Activity a, String day) {
        List<TextView> v = viewsWithText(list(a.getWindow().getDecorView()), day);
        // The count view is looked up among the children of the first matching label's parent, so
        // the day text and tv_course_cnt must share that direct parent.
        return v.isEmpty() ? null : ((TextView) ((View) v.get(0).getParent()).findViewById(R.id.tv_course_cnt)).getText().toString();
    }

    /** The day's count, dragging the list up (and so paging) until the day shows. */
    private static String dayCount(Activity a, String day) {
        RecyclerView rv = list(a.getWindow().getDecorView());
        waitFor(() -> {
            // Scrolling back one pixel before 60 down means the list moves on every pass, even
            // when it already sits at its end, so paging that reacts to scrolls can run again.
            rv.scrollBy(0, -1);
            rv.scrollBy(0, 60);
            return count(a, day) != null;
        });
        return count(a, day);
    }

    /** Drags the list of the screen to its end until it has taken the next page in, then lets the
     *  screen end the load (it stops its spinner a little later). */
    private static void loadMore(Activity a) {
        RecyclerView rv = list(a.getWindow().getDecorView());
        // Waits for the first page and its spinner to finish before registering the observer, so
        // the first load's change is not taken for the next page.
        waitFor(() -> rv.getAdapter() != null && !refreshing(a));
        // A one-element array lets the anonymous observer increment a counter that the lambda
        // below reads.
        int[] changed = {0};
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged counts, which notifyDataSetChanged fires; finer notifications
                // such as item inserts go to other callbacks and do not end the wait.
                changed[0]++;
            }
        });
        waitFor(() -> {
            rv.scrollBy(0, -1);
            rv.scrollBy(0, 5000);
            return changed[0] > 0;
        });
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** A failed reload shows the failure and stops the screen's spinner. */
    private static void failedPull(Activity a) {
        // Clears earlier toasts, since the wait below compares only the latest toast's text and a
        // stale failure toast would pass at once.
        ShadowToast.reset();
        pullDownWhileTheServerFails(a);
        // The server keeps failing once set, so it is turned off for the requests that follow in
        // the same test.
        TestApp.server.failing = false;
    }

    @Test
    public void theLessonAccountingAndTheHistoryPageOnWithoutRepeatsAndStopOnAFailure() {
        // twelve more teachers, and lessons in eleven earlier years
        for (int i = 1; i <= 12; i++) {
            // The returned record carries the member_id the store gave it, which the new relation
            // row uses to tie the member to campus 301.
            Store.Rec m = store().add("member", "member_id", new Store.Rec().set("real_name", "老师" + i).set("sex", "male"));
            store().add("relation", "relation_id", new Store.Rec().set("member_id", m.value("member_id")).set("campus_id", "301").set("relation_type", "2"));
        }
        // Eleven lessons of class 501 at 10:00, one in each year from two to twelve years back, so
        // the history holds many years to page through.
        for (int y = 2; y <= 12; y++) store().newCourse(store().row("excute", "excute_id", "501"), LocalDate.now().minusYears(y).atTime(10, 0));
        // Counted after the additions, so the expected total covers the twelve new teachers and
        // any relation of type 2 on campus 301 already in the store.
        long teachers = store().table("relation").stream().filter(x -> x.value("campus_id").equals("301") && x.value("relation_type").equals("2")).count();
        loginInstitution();

        // month_code is the current month in YearMonth's yyyy-MM form.
        AttendCountAct count = launch(AttendCountAct.class, new Intent().putExtra("month_code", YearMonth.now().toString()));
        loadMore(count);
        // mRecords is read from the adapter, so records whose rows are not bound to views also
        // count.
        List<String> names = ((AttendCountAdapter) list(count.getWindow().getDecorView()).getAdapter()).mRecords.stream().map(t -> t.real_name).collect(Collectors.toList());
        // A size equal to the teacher count together with no repeated names means each teacher was
        // loaded exactly once across the pages.
        assertEquals(teachers, names.size());
        assertEquals(teachers, names.stream().distinct().count());
        failedPull(count);

        AttendRecordHistoryListAct history = launch(AttendRecordHistoryListAct.class);
        loadMore(history);
        List<String> years = ((AttendRecordHistoryAdapter) list(history.getWindow().getDecorView()).getAdapter()).mRecords.stream().map(y -> y.year_code).collect(Collectors.toList());
        // The oldest added year, twelve back from now, has to be among the loaded years.
        assertTrue(years.contains(String.valueOf(LocalDate.now().getYear() - 12)));
        assertEquals(years.size(), years.stream().distinct().count());
        failedPull(history);
    }

    @Test
    public void theMonthsRecordsByDateLeadToTheLessonAccounting() {
        loginInstitution();
        AttendClassRecordHomeAct home = launch(AttendClassRecordHomeAct.class);
        LocalDate today = LocalDate.now();
        // The month title pads the month to two digits, so March appears as 03月.
        waitForText(home, String.format("%d年%02d月", today.getYear(), today.getMonthValue()));
        waitFor(() -> list(home.getWindow().getDecorView()).getAdapter() != null);
        // today: piano 10:00, English 07:30 (signed) and 16:00, art 09:00
        assertEquals("1/4", dayCount(home, day(today)));
        assertTrue(texts(home).contains("少儿英语A班"));

        tapText(home, "课节核算");
        AttendCountAct count = follow(home, AttendCountAct.class);
        waitForText(count, "王芳");
        // The course name is not shown until a teacher row is tapped; the tap then brings that
        // teacher's lessons into view.
        assertFalse(texts(count).contains("少儿英语"));
        tapText(count, "王芳");
        waitForText(count, "少儿英语");
    }

    @Test
    public void aHistoryMonthOpensItsRecordsAndItsUnsignedLessons() {
        // the English lesson two weeks ago was held without a roll call
        store().row("course", "course_id", "6007").set("sign_nstatus", "0");
        // The day of the lesson changed above, fourteen days back, which may fall in the previous
        // month or year.
        LocalDate d = LocalDate.now().minusDays(14);
        loginInstitution();
        AttendClassRecordHomeAct home = launch(AttendClassRecordHomeAct.class);
        // The image on the right of the title bar opens the history list.
        home.findViewById(R.id.iv_basetitle_rightimg).performClick();
        AttendRecordHistoryListAct history = follow(home, AttendRecordHistoryListAct.class);
        waitForText(history, d.getMonthValue() + "月");
        // Taps the first shown view whose text is exactly the month number followed by 月.
        tapText(history, d.getMonthValue() + "月");

        AttendClassRecordHomeAct month = follow(history, AttendClassRecordHomeAct.class);
        waitFor(() -> list(month.getWindow().getDecorView()).getAdapter() != null);
        assertEquals(d.getMonthValue() + "月", ((TextView) month.findViewById(R.id.tv_month)).getText().toString());
        // that day: the piano lesson (signed) and the English one
        assertEquals("1/2", dayCount(month, day(d)));

        // The unsigned filter leaves only that day's lesson without a roll call, so the count
        // turns from 1/2 to 0/1.
        tapText(month, "未点名");
        // A wait rather than an assert, since the filtered list only arrives after the screen's
        // request is answered.
        waitFor(() -> "0/1".equals(count(month, day(d))));
        assertTrue(texts(month).contains("少儿英语A班"));
    }
}
