/*
 * Tests the institution's renewal warnings. The list follows a search, the threshold picker
 * (stored as the campus's warning_term), and ignoring a student (the apply row's ignored flag).
 * The renewal message screen sends a message and pages its history. Failed or refused requests
 * must take down the progress dialog and the spinner, and a template answer that arrives after the
 * screen is destroyed must show nothing. picker and list search the view tree depth first; rows
 * and scrollDown use the first RecyclerView found.
 */
package com.ixrovik.trainfans.ERP.RenewWarning;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.Application.TestApp;
import com.ixrovik.trainfans.ERP.RenewWarning.Controller.RenewWarningHomeAct;
import com.ixrovik.trainfans.ERP.RenewWarning.Controller.SendRewarningSMSAct;
import com.ixrovik.trainfans.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import trainserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Renewal warnings, the threshold, ignoring one, and the renewal message. */
public class RenewWarningTest extends AppTest {

    /**
     * Depth-first, parent before children; it gives the first NumberPicker found, or null. The
     * ViewGroup check in the loop condition keeps leaf views from being cast.
     */
    private static NumberPicker picker(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker p = picker(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** Rows of the screen's list, its header and load-more footer included (none before its first page). */
    private static int rows(Activity a) {
        // list returns null when the screen has no RecyclerView, which would throw here; only a
        // missing adapter gives 0.
        RecyclerView.Adapter<?> adapter = list(a.getWindow().getDecorView()).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Scrolls the list to its top, then to its end, where a load-more footer asks for the next page. */
    private static void scrollDown(Activity a) {
        RecyclerView l = list(a.getWindow().getDecorView());
        l.scrollBy(0, -100000);
        // Idling the main looper after each scroll lets the footer's request start before the next
        // scroll.
        ShadowLooper.idleMainLooper();
        l.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper();
    }

    /** Twelve more students due for renewal in the campus's first class, after the seed's three. */
    private void moreWarnings() {
        // Each new member has one apply in class 501 with 1 of 10 lessons left, under the default
        // threshold of 3; mobiles run 13910001001 to 13910001012.
        for (int i = 1; i <= 12; i++) {
            Store.Rec m = store().add("member", "member_id", new Store.Rec().set("real_name", "学员" + i).set("sex", "male").set("mobile", "1391000" + (1000 + i)));
            store().add("apply", "apply_id", new Store.Rec().set("member_id", m.value("member_id")).set("excute_id", "501").set("total_term", "10").set("remain_term", "1"));
        }
    }

    private RenewWarningHomeAct openWarnings() {
        loginInstitution();
        RenewWarningHomeAct home = launch(RenewWarningHomeAct.class);
        // Waits for a seeded student's row, so every test starts from a loaded list.
        waitForText(home, "刘小明");
        return home;
    }

    @Test
    public void warningsFollowTheSearchTheThresholdAndIgnoring() {
        RenewWarningHomeAct home = openWarnings();
        // At the default threshold of 3 a student with more lessons left is not listed; raising it
        // to 5 below brings that student in.
        assertTrue(texts(home).contains("剩余3课节及以下的学员") && texts(home).contains("周子涵") && !texts(home).contains("陈思思"));
        home.findViewById(R.id.iv_basetitle_rightimg).performClick();
        type(home, R.id.et_basetitle_search, "赵");
        waitFor(() -> !texts(home).contains("刘小明"));
        assertTrue(texts(home).contains("赵一鸣"));
        tapText(home, "取消");
        waitForText(home, "刘小明");

        home.findViewById(R.id.iv_basetitle_rightimg2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first NumberPicker in the threshold dialog takes the new value before the confirm is
        // tapped.
        picker(dialog.getWindow().getDecorView()).setValue(5);
        tapText(dialog.getWindow().getDecorView(), "确定");
        waitForText(home, "陈思思");
        assertEquals("5", store().row("campus", "campus_id", "301").value("warning_term"));

        tapText(home, "忽略提醒");
        waitFor(() -> !texts(home).contains("刘小明"));
        // Ignoring hides the student and sets ignored to "1" on apply 8001.
        assertEquals("1", store().row("apply", "apply_id", "8001").value("ignored"));
    }

    @Test
    public void aRenewalMessageGoesToTheStudentAndJoinsTheHistory() {
        RenewWarningHomeAct home = openWarnings();
        tapText(home, "刘小明");
        SendRewarningSMSAct sms = follow(home, SendRewarningSMSAct.class);
        waitForText(sms, "刘小明(13900000001)");
        waitFor(() -> texts(sms).contains("刘小明家长您好：刘小明在钢琴一对一(刘小明)的剩余课节为3节，请及时续费。"));
        tapText(sms, "发送");
        waitForToast("发送成功");
        List<Store.Rec> sent = store().rows("renew_sms", "member_id", "3001");
        // The student had one seeded message; the send adds the second.
        assertEquals(2, sent.size());
        assertEquals("续费提醒", sent.get(1).value("dynamic_title"));
        assertTrue(sent.get(1).value("dynamic_content").contains("剩余课节为2节"));
        // Runs the main looper 100 ms ahead before checking that the screen finished.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(sms.isFinishing());
    }

    @Test
    public void failedOrRefusedRequestsTakeTheHudAndSpinnerDown() {
        RenewWarningHomeAct home = openWarnings();
        TestApp.server.failing = true;
        home.findViewById(R.id.iv_basetitle_rightimg2).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The latest dialog after the confirm is the progress dialog; the same object is checked
        // after the failed ignore too.
        Dialog hud = ShadowDialog.getLatestDialog();
        waitForToast("服务器异常");
        assertFalse(hud.isShowing());

        ShadowToast.reset();
        tapText(home, "忽略提醒");
        waitForToast("服务器异常");
        assertFalse(hud.isShowing());

        pullDown(home);
        waitFor(() -> !refreshing(home));
        // A failed refresh keeps the rows already shown.
        assertTrue(texts(home).contains("刘小明"));

        TestApp.server.failing = false;
        // With its campus row gone the server refuses the threshold change with a message of its
        // own, and the progress dialog must close on that too.
        store().table("campus").remove(store().row("campus", "campus_id", "301"));
        home.findViewById(R.id.iv_basetitle_rightimg2).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("校区不存在");
        assertFalse(hud.isShowing());
    }

    @Test
    public void searchResultsPageWithTheirKeyThenTheWholeListPagesOnAndAsksAFailedPageAgain() {
        moreWarnings();
        RenewWarningHomeAct home = openWarnings();
        assertEquals(11, rows(home));
        home.findViewById(R.id.iv_basetitle_rightimg).performClick();
        type(home, R.id.et_basetitle_search, "学员");
        // Every added student matches the key and the seeded student does not, so the search gets
        // its own first page.
        waitFor(() -> rows(home) == 11 && viewsWithText(home.getWindow().getDecorView(), "刘小明").isEmpty());
        scrollDown(home);
        // The load-more asks for the next page with the search key, adding one row.
        waitFor(() -> rows(home) == 12);

        // the whole list comes back from its own first page, with its load-more row (seen from
        // the top, where that row does not ask for the next page)
        tapText(home, "取消");
        list(home.getWindow().getDecorView()).scrollBy(0, -100000);
        waitFor(() -> rows(home) == 11);
        TestApp.server.failing = true;
        // The whole list's load-more fails first; the retry after it must ask for that same page.
        scrollDown(home);
        waitForToast("服务器异常");
        TestApp.server.failing = false;
        scrollDown(home);
        // (the footer may ask more than once while it shows; the last answer settles the list)
        waitFor(() -> rows(home) == 15);
    }

    @Test
    public void renewalMessagesPageOnAndFailuresTakeTheHudDown() {
        // Twelve more messages for member 3001, minutes 11 to 22, give the history more than one
        // page.
        for (int i = 1; i <= 12; i++) {
            store().add("renew_sms", "dynamic_id", new Store.Rec().set("member_id", "3001").set("dynamic_title", "续费提醒" + i)
                    .set("dynamic_content", "内容").set("create_time", "2020-01-01 10:" + (10 + i)));
        }
        RenewWarningHomeAct home = openWarnings();
        tapText(home, "刘小明");
        Intent open = shadowOf(home).getNextStartedActivity();
        // Launched with the intent the tap recorded, so the screen gets the same extras as the
        // real start.
        SendRewarningSMSAct sms = launch(SendRewarningSMSAct.class, open);
        waitFor(() -> rows(sms) == 12 && !refreshing(sms));
        TestApp.server.failing = true;
        scrollDown(sms);
        // A failed load-more stops the spinner; the retry after it adds the next page.
        waitFor(() -> !refreshing(sms));
        TestApp.server.failing = false;
        scrollDown(sms);
        waitFor(() -> rows(sms) != 12);
        assertEquals(14, rows(sms));

        waitForText(sms, "刘小明(13900000001)");
        ShadowToast.reset();
        TestApp.server.failing = true;
        tapText(sms, "发送");
        Dialog hud = ShadowDialog.getLatestDialog();
        waitForToast("服务器异常");
        assertFalse(hud.isShowing());
        assertFalse(sms.isFinishing());

        // The server is still failing, so the loading dialog shown on open must close when the
        // first request fails.
        launch(SendRewarningSMSAct.class, open);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void aTemplateThatComesAfterTheScreenIsLeftIsDropped() {
        RenewWarningHomeAct home = openWarnings();
        tapText(home, "刘小明");
        Intent open = shadowOf(home).getNextStartedActivity();
        ActivityController<SendRewarningSMSAct> sms;
        // The backend replacement answers only once the screen is gone.
        synchronized (TestApp.server) {
            sms = Robolectric.buildActivity(SendRewarningSMSAct.class, open).setup();
            // Pause, stop and destroy run in that order, as when the user leaves the screen.
            sms.pause().stop().destroy();
        }
        // The list gains an adapter once an answer is handled; the 500 ms after that give a late
        // template time to show a toast, and none may appear.
        waitFor(() -> list(sms.get().getWindow().getDecorView()).getAdapter() != null);
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(toast());
    }
}
