/*
 * Robolectric tests that drive the course schedule screen through its views against the test
 * server's store. In them a teacher opens the week's timetable from the tab screen, uses a day's
 * lesson dialog and moves to the next week, and an institution filters the timetable by teacher,
 * student and subject. Each test logs in first, then launches or follows activities, clicks views,
 * waits for text through the AppTest helpers, and checks the intents the screen starts. Some tests
 * edit store rows or set TestApp.server.failing so they can watch the screen react to changed or
 * failing data.
 */
package com.ixrovik.trainfans.ERP.CourseSchedule.Controller;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Gallery;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.Application.TestApp;
import com.ixrovik.trainfans.Base.BaseTeacherTabActivity;
import com.ixrovik.trainfans.ERP.Class.Controller.ClassDetailAct;
import com.ixrovik.trainfans.ERP.RollCall.Controller.DoRollCallAct;
import com.ixrovik.trainfans.ERP.RollCall.Controller.RollCallDetailAct;
import com.ixrovik.trainfans.ERP.Teacher.Model.TeacherLession;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.Widgt.popupwindow.ExtendCourseShedulePW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;

import trainserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The week's timetable, a day's lessons, and the teacher / student / subject filter. */
public class CourseScheduleTest extends AppTest {

    /**
     * Reads Robolectric's most recent dialog, so it has to be called after the day dialog or
     * filter dialog has opened; otherwise it returns an older window.
     */
    private static View dialogRoot() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Pops the next started intent from the shadow. Each call uses up one intent, so calls must
     * follow the order of the clicks that started the activities. It asserts both the target class
     * and one string extra.
     */
    private static void started(CourseScheduleAct a, Class<?> cls, String key, String value) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        assertEquals(value, i.getStringExtra(key));
    }

    @Test
    public void scheduleTileShowsTheWeekAndADaysLessonsOpenTheirScreens() {
        loginTeacher();
        BaseTeacherTabActivity tabs = launch(BaseTeacherTabActivity.class);
        tabs.findViewById(R.id.rlv_shedule).performClick();
        CourseScheduleAct a = follow(tabs, CourseScheduleAct.class);
        // The header spans Monday to Monday plus six days. On a Wednesday, for example,
        // `with(MONDAY)` goes back two days.
        LocalDate mon = LocalDate.now().with(DayOfWeek.MONDAY);
        waitForText(a, mon + " ~ " + mon.plusDays(6));
        assertTrue(texts(a).contains("少儿英语A班"));

        // today's lessons: 6010 07:30 (called), 6004 10:00, 6011 16:00
        tapText(a, "钢琴一对一(刘小明)");
        // The dialog's Gallery holds one item per lesson on that day, which is three for the
        // store's data.
        Gallery day = (Gallery) dialogRoot().findViewById(R.id.gallery1);
        assertEquals(3, day.getCount());
        // Item 0 is the lesson already called, so it opens the roll call details. Item 1 has not
        // been called, so it fills the dialog with class and course names instead of starting a
        // screen.
        day.performItemClick(null, 0, 0);
        started(a, RollCallDetailAct.class, "courseId", "6010");
        day.performItemClick(null, 1, 0);
        assertEquals(1, viewsWithText(dialogRoot(), "班级名称: 钢琴一对一(刘小明)").size());
        assertEquals(1, viewsWithText(dialogRoot(), "课程名称: 钢琴").size());
        dialogRoot().findViewById(R.id.rlv_sure2).performClick();
        started(a, ClassDetailAct.class, "excuteId", "501");

        // "去点名" opens the roll call and the timetable reloads on the MonthCodeEvent
        store().row("excute", "excute_id", "501").set("excute_name", "钢琴新班");
        dialogRoot().findViewById(R.id.rlv_cancle_layout).performClick();
        started(a, DoRollCallAct.class, "courseId", "6004");
        waitForText(a, "钢琴新班");
        tapText(a, "下一周");
        waitForText(a, mon.plusDays(7) + " ~ " + mon.plusDays(13));
    }

    /**
     * Idling the main looper lets the DialogFragment commit so it can be found under its empty
     * tag. The page must match the class exactly (`==`, not a subclass), or an AssertionError
     * naming the class is thrown.
     */
    private Fragment openFilterTab(CourseScheduleAct a, String tab, Class<?> page) {
        a.findViewById(R.id.iv_basetitle_rightimg).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment pw = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("");
        tapText(pw.getDialog().getWindow().getDecorView(), tab);
        for (Fragment f : pw.getChildFragmentManager().getFragments()) if (f.getClass() == page) return f;
        throw new AssertionError(page);
    }

    @Test
    public void aPickedTeacherStudentOrSubjectFiltersTheTimetable() {
        loginInstitution();
        CourseScheduleAct a = launch(CourseScheduleAct.class);
        waitForText(a, "全部老师 / 全部学生 / 全部科目");
        assertTrue(texts(a).contains("少儿英语A班") && texts(a).contains("美术周末班"));

        openFilterTab(a, "老师", CSTeacherFragment.class);
        waitFor(() -> viewsWithText(dialogRoot(), "李强").size() > 0);
        tapText(dialogRoot(), "李强");
        waitForText(a, "李强 / 全部学生 / 全部科目");
        assertTrue(texts(a).contains("美术周末班"));
        assertFalse(texts(a).contains("少儿英语A班"));

        // A fresh launch resets the filter to all, so the student pick is not combined with the
        // earlier teacher pick.
        a = launch(CourseScheduleAct.class);
        waitForText(a, "全部老师 / 全部学生 / 全部科目");
        openFilterTab(a, "学员", CSStudentFragment.class);
        waitFor(() -> viewsWithText(dialogRoot(), "刘小明").size() > 0);
        tapText(dialogRoot(), "刘小明");
        waitForText(a, "全部老师 / 刘小明 / 全部科目");
        assertTrue(texts(a).contains("钢琴一对一(刘小明)"));
        assertFalse(texts(a).contains("美术周末班") || texts(a).contains("少儿英语A班"));

        // Filters stack. Student 刘小明 plus subject 美术 hides his piano class.
        openFilterTab(a, "课程", CSCourseFragment.class);
        waitFor(() -> viewsWithText(dialogRoot(), "美术").size() > 0);
        tapText(dialogRoot(), "美术");
        waitForText(a, "全部老师 / 刘小明 / 美术");
        assertFalse(texts(a).contains("钢琴一对一(刘小明)"));
    }

    @Test
    public void aDaysLessonsDialogShowsAgainAfterItWasClosed() {
        loginTeacher();
        // Built directly with no lessons and a day label, so the show, dismiss, show sequence
        // checks that one popup can be reopened.
        ExtendCourseShedulePW day = new ExtendCourseShedulePW(launch(CourseScheduleAct.class), new ArrayList<>(), "2024-01-01 周一");
        day.show();
        day.dismiss();
        day.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theFilterDialogOutlivesARotationAndStillCloses() {
        loginInstitution();
        // A controller is kept, instead of using launch, so the same screen can be recreated.
        ActivityController<CourseScheduleAct> screen = Robolectric.buildActivity(CourseScheduleAct.class).setup();
        screen.get().findViewById(R.id.iv_basetitle_rightimg).performClick();
        ShadowLooper.idleMainLooper();
        // Recreating rebuilds the activity. The filter dialog must come back from the fragment
        // manager under the same empty tag.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        DialogFragment pw = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("");
        assertTrue(pw.getDialog().isShowing());
        pw.dismiss();
        ShadowLooper.idleMainLooper();
        // Dismissing must remove the restored fragment as well, leaving none behind.
        assertTrue(screen.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void loadingMoreSubjectsDuringASearchKeepsTheSearch() {
        // Eleven more subjects named 英语1 to 英语11 at campus 301. The waits below expect pages of
        // ten, so a search for 英语 needs a second page, and after it twelve matching rows are
        // loaded in all.
        for (int i = 1; i <= 11; i++) {
            store().add("subject", "subject_id", new Store.Rec().set("campus_id", "301").set("subject_name", "英语" + i).set("lession_class", "2"));
        }
        loginInstitution();
        CourseScheduleAct a = launch(CourseScheduleAct.class);
        CSCourseFragment subjects = (CSCourseFragment) openFilterTab(a, "课程", CSCourseFragment.class);
        waitFor(() -> subjects.mAllCoursesList.size() == 10);
        subjects.mQuery.setText("英语");
        waitFor(() -> subjects.mAllCoursesList.size() == 10 && subjects.mAllCoursesList.get(0).subject_name.contains("英语"));
        // Scrolling to position 10 reaches the end of the first page and asks for the next one.
        subjects.mRefreshableRecyclerView.getRecyclerview().scrollToPosition(10);
        waitFor(() -> subjects.mAllCoursesList.size() == 12);
        // Every row still has to match, which shows the next-page request carried the search text.
        for (TeacherLession s : subjects.mAllCoursesList) assertTrue(s.subject_name.contains("英语"));
    }

    /** A failed list request in the filter stops the spinner of its page. */
    @Test
    public void aFailedFilterListStopsItsSpinner() {
        loginInstitution();
        CourseScheduleAct a = launch(CourseScheduleAct.class);
        waitForText(a, "全部老师 / 全部学生 / 全部科目");
        // The failure is switched on only after the timetable has loaded, so only the filter's
        // list requests fail.
        TestApp.server.failing = true;
        CSCourseFragment subjects = (CSCourseFragment) openFilterTab(a, "课程", CSCourseFragment.class);
        // The teacher page is the first fragment of the filter's pager. Both its spinner and the
        // subject page's spinner have to stop.
        CSTeacherFragment teachers = (CSTeacherFragment) subjects.getFragmentManager().getFragments().get(0);
        waitFor(() -> !refreshLayout(subjects.getView()).isRefreshing() && !refreshLayout(teachers.getView()).isRefreshing());
        assertEquals("服务器异常", toast());
    }
}
