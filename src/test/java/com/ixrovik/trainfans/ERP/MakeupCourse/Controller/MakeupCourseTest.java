/*
 * Covers the teacher's make-up lessons. Booking one from the absence list moves the student's sub
 * row from sign_nstatus "3" to "4" and gives it a makeup_time, after which the student shows in
 * the history and the no-show list opens from there. A second test seeds more than a page of
 * no-shows and checks that a failed refresh or load-more keeps the list, and that a later
 * load-more fetches the failed page.
 */
package com.ixrovik.trainfans.ERP.MakeupCourse.Controller;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.Application.TestApp;
import com.ixrovik.trainfans.Base.BaseTeacherTabActivity;
import com.ixrovik.trainfans.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import trainserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Booking a make-up lesson, the history, the no-show records. */
public class MakeupCourseTest extends AppTest {

    @Test
    public void aBookedMakeUpMovesToTheHistory() {
        loginTeacher();
        BaseTeacherTabActivity tabs = launch(BaseTeacherTabActivity.class);
        tabs.findViewById(R.id.rlv_retake_class).performClick();
        MakeupCourseHomeAct a = follow(tabs, MakeupCourseHomeAct.class);
        waitForText(a, "赵一鸣");
        Store.Rec sub = null;
        // Picks the sub row of course 6008 for member 3003; if none matches, sub stays null and
        // the next line throws.
        for (Store.Rec s : store().rows("sub", "course_id", "6008")) if (s.value("member_id").equals("3003")) sub = s;
        assertEquals("3", sub.value("sign_nstatus"));

        tapText(a, "赵一鸣");
        // Tapping the student opens a confirm dialog; the tap goes to that dialog's window, not
        // the activity's.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("补课成功");
        // The same Rec read earlier now holds the new status, so the store changes its rows in
        // place.
        assertEquals("4", sub.value("sign_nstatus"));
        assertFalse(sub.value("makeup_time").isEmpty());
        waitFor(() -> !texts(a).contains("赵一鸣"));

        tapText(a, "补课记录");
        waitForText(a, "赵一鸣");
        tapText(a, "未到记录");
        waitForText(follow(a, MakeupNoComeAct.class), "陈思思");
    }

    @Test
    public void aFailedRefreshOrLoadMoreOfTheNoShowsKeepsItsPlace() {
        Store.Rec k = store().row("excute", "excute_id", "502");
        // Twelve past lessons of class 502, each already called but with member 3002 absent, give
        // more no-shows than one page holds.
        for (int d = 1; d <= 12; d++) {
            Store.Rec c = store().newCourse(k, LocalDate.of(2001, 1, d).atTime(16, 0)).set("sign_nstatus", "1");
            store().newSub(c, "3002", false).set("sign_nstatus", "3");
        }
        loginTeacher();
        MakeupNoComeAct a = launch(MakeupNoComeAct.class);
        waitForText(a, "陈思思");
        waitFor(() -> !refreshing(a));
        pullDownWhileTheServerFails(a);

        ShadowToast.reset();
        // The server is still failing here, as the reset below shows, so this load-more fails and
        // the list must keep what it has.
        scrollBy(a, 5000);
        waitForToast("服务器异常");
        TestApp.server.failing = false;
        // back up and down again: the footer asks for the page that failed
        scrollBy(a, -5000);
        // The scroll is repeated inside the condition because the footer may need several passes
        // before the retried page lands; the first day's lesson is expected only on that later
        // page.
        waitFor(() -> {
            scrollBy(a, 5000);
            return texts(a).contains("2001-01-01 16:00");
        });
    }
}
