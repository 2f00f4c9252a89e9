/*
 * Robolectric tests for the teacher tab home, the version-update popup, the roll-call sheet and
 * its reschedule menu, and the roll-call detail. Each test drives the screens by their shown texts
 * and then checks the rows of the test store's "course" and "sub" tables. The private helpers find
 * a view by its text and climb its parents to a RecyclerView, or to a row that holds a given id.
 * They also fake a finger swipe with raw MotionEvents and turn one wheel of the time picker.
 * rollCallHome and morningDetail log a teacher in and open a screen for the tests to share. Tests
 * that set TestApp.server.failing check that spinners, HUD dialogs and toasts come down after
 * failed requests.
 */
package com.ixrovik.trainfans.ERP.RollCall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.Application.TestApp;
import com.ixrovik.trainfans.Base.BaseTeacherTabActivity;
import com.ixrovik.trainfans.ERP.Class.Controller.ClassHomeListAct;
import com.ixrovik.trainfans.ERP.Class.Controller.SelectExcuteStudentAct;
import com.ixrovik.trainfans.ERP.RollCall.Controller.DoRollCallAct;
import com.ixrovik.trainfans.ERP.RollCall.Controller.RollCallDetailAct;
import com.ixrovik.trainfans.ERP.RollCall.Controller.RollCallHomeAct;
import com.ixrovik.trainfans.ERP.Teacher.Controller.TeacherListAct;
import com.ixrovik.trainfans.ERP.TeacherHome.Controller.TeacherHomeFragment;
import com.ixrovik.trainfans.ERP.TeacherHome.Model.TeacherHomeModel;
import com.ixrovik.trainfans.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import trainserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Teacher home, update prompt, roll call and its corrections. */
public class RollCallTest extends AppTest {

    private static PopupWindow popup() {
        // Gives the most recent PopupWindow the application shadow recorded, or null if none has
        // been shown in this test; homeShows... relies on that null.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The sign states of a lesson's students, by member. */
    private Map<String, String> states(String courseId) {
        // Maps member_id to sign_nstatus for every "sub" row of the lesson. A later row for the
        // same member overwrites an earlier one, and a lesson with no rows gives an empty map, so
        // get returns null.
        Map<String, String> m = new HashMap<>();
        for (Store.Rec s : store().rows("sub", "course_id", courseId)) m.put(s.value("member_id"), s.value("sign_nstatus"));
        return m;
    }

    /** Today's roll-call home, with its lessons shown. */
    private RollCallHomeAct rollCallHome() {
        loginTeacher();
        BaseTeacherTabActivity tabs = launch(BaseTeacherTabActivity.class);
        tabs.findViewById(R.id.iv_rollcall).performClick();
        RollCallHomeAct home = follow(tabs, RollCallHomeAct.class);
        waitForText(home, "10:00-11:00");
        // The 16:00-17:30 row may lie past the first screen, so the list is scrolled to its last
        // row before the test waits for that row's text.
        scrollToEnd(home, "10:00-11:00");
        waitForText(home, "16:00-17:30");
        return home;
    }

    /** Scrolls the list that shows the given text to its last row. */
    private static void scrollToEnd(Activity a, String text) {
        // Precondition: some view shows the text and sits inside a RecyclerView. Otherwise get(0)
        // throws, or the parent climb fails at the window root.
        View v = viewsWithText(a.getWindow().getDecorView(), text).get(0);
        while (!(v instanceof RecyclerView)) v = (View) v.getParent();
        ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        // Runs the queued layout pass, and any load-more the last row sets off, before the caller
        // checks the texts.
        ShadowLooper.idleMainLooper();
    }

    private static boolean hudShowing() {
        // Reads only the latest dialog, so it assumes the HUD is the most recent dialog shown in
        // this test.
        return ShadowDialog.getLatestDialog().isShowing();
    }

    /** The view with that id inside the row that shows the given text. */
    private static View inRow(Activity a, String rowText, int id) {
        View v = viewsWithText(a.getWindow().getDecorView(), rowText).get(0);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** The roll-call sheet once it shows the given student. */
    private static DoRollCallAct ready(DoRollCallAct sheet, String student) {
        waitForText(sheet, student);
        // the first answer selects every student, which enables the sign button
        waitFor(() -> shadowOf(sheet.findViewById(R.id.rlv_send_msg).getBackground()).getCreatedFromResId() == R.drawable.bg_public_select_button);
        return sheet;
    }

    /** Turns a wheel of the shown time picker (0 year .. 4 minute) as a finger would, then confirms. */
    private static void pickTime(int wheel, int value) {
        // The picker is expected as the content's first child, with the wheels inside its second
        // child, ordered year to minute.
        Dialog d = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        NumberPicker p = (NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(wheel);
        int old = p.getValue();
        // NumberPicker.setValue does not call the value-change listener, so the listener is called
        // by hand with the old and new values. For example, pickTime(4, 10) sets the minute to 10,
        // and the signed lesson then starts at 16:10. pickTime(3, 18) sets the hour to 18, giving
        // a start ending in 18:00:00.
        p.setValue(value);
        shadowOf(p).getOnValueChangeListener().onValueChange(p, old, value);
        tapText(d.getWindow().getDecorView(), "确定");
    }

    private static void swipeLeft(View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The touch starts at mid height, 10 px inside the row's right edge.
        float y = at[1] + row.getHeight() / 2f, x = at[0] + row.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        View root = row.getRootView();
        // Sent to the root view so the list sees the gesture and can intercept it as it would a
        // real finger. The five moves step 40 px left every 20 ms, and the up ends 200 px left of
        // the start at 200 ms.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x - 200, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeShowsTheIncomeBannerEvenForASmallReward() {
        loginTeacher();
        BaseTeacherTabActivity tabs = launch(BaseTeacherTabActivity.class);
        waitForText(tabs, "¥40.00");
        assertTrue(texts(tabs).contains("520.00\n280.00"));
        tabs.findViewById(R.id.rlv_class).performClick();
        waitForText(follow(tabs, ClassHomeListAct.class), "少儿英语A班");
        // answered after the version check (the server answers in turn): the app is current
        assertNull(popup());
        // Feeds a model straight into the home fragment to cover a reward of "0", which must still
        // show as "¥0" and not drop the banner.
        TeacherHomeFragment home = (TeacherHomeFragment) tabs.getSupportFragmentManager().findFragmentByTag("首页");
        TeacherHomeModel zero = new TeacherHomeModel();
        zero.today_reward = "0";
        home.onNext(zero);
        assertTrue(texts(tabs).contains("¥0"));
    }

    @Test
    public void homeRotatedBeforeItsBannerComesShowsItAgain() {
        loginTeacher();
        ActivityController<BaseTeacherTabActivity> tabs = Robolectric.buildActivity(BaseTeacherTabActivity.class).setup();
        // Recreates the activity right after setup, before the banner answer arrives. The new
        // instance must still show the banner.
        tabs.recreate();
        waitForText(tabs.get(), "¥40.00");
        // Lets answers addressed to the first instance be delivered while the test is still
        // running.
        idleFor(1000);
    }

    @Test
    public void aNewerVersionIsOfferedAndOpensItsUrl() {
        // Sets the server's version number so the home's version check finds a newer version and
        // shows the update popup.
        store().settings.set("version_num", "101");
        loginTeacher();
        BaseTeacherTabActivity tabs = launch(BaseTeacherTabActivity.class);
        waitFor(() -> popup() != null && popup().isShowing());
        assertFalse(viewsWithText(popup().getContentView(), "修复已知问题").isEmpty());
        tapText(popup().getContentView(), "立即更新");
        // Tapping the update button starts a view intent whose data is the download address the
        // server sent.
        Intent browse = shadowOf(tabs).getNextStartedActivity();
        assertEquals("http://127.0.0.1/trainfans.apk", browse.getDataString());
    }

    @Test
    public void aLessonIsSignedWithATemporaryStudentAndAnAbsentee() {
        RollCallHomeAct home = rollCallHome();
        assertEquals(R.drawable.icon_class_type_class, shadowOf(inRow(home, "16:00-17:30", R.id.iv_class_type).getBackground()).getCreatedFromResId());
        inRow(home, "16:00-17:30", R.id.rlv_rollcall).performClick();
        DoRollCallAct sheet = ready(follow(home, DoRollCallAct.class), "赵一鸣");
        // After ready, every student is selected, so this tap toggles only this student. The store
        // then holds state 3 for 3003, while 3002, 3004 and the temporary student hold 1.
        tapText(sheet, "赵一鸣");
        tapText(sheet, "+ 添加临时学员");
        SelectExcuteStudentAct pick = follow(sheet, SelectExcuteStudentAct.class);
        waitForText(pick, "孙悦");
        // The picker leaves this student out of the temporary-student list.
        assertFalse(texts(pick).contains("陈思思"));
        tapText(pick, "孙悦");
        waitForText(sheet, "孙悦");
        tapText(sheet, "上课时间");
        pickTime(4, 10);
        tapText(sheet, "确认签到");
        waitForToast("签到成功");
        assertTrue(sheet.isFinishing());
        Store.Rec c = store().row("course", "course_id", "6011");
        assertEquals("1", c.value("sign_nstatus"));
        assertTrue(c.value("term_begin_real_time").endsWith(" 16:10"));
        Map<String, String> s = states("6011");
        assertEquals("1", s.get("3002"));
        assertEquals("3", s.get("3003"));
        assertEquals("1", s.get("3004"));
        // Scrolls again on each poll so the row carrying the recorded real start time gets bound
        // once the home list reloads.
        waitFor(() -> {
            scrollToEnd(home, "10:00-11:00");
            return texts(home).contains(c.value("term_begin_real_time"));
        });
    }

    @Test
    public void nothingIsSentWithNoStudentSelected() {
        RollCallHomeAct home = rollCallHome();
        inRow(home, "16:00-17:30", R.id.rlv_rollcall).performClick();
        DoRollCallAct sheet = ready(follow(home, DoRollCallAct.class), "赵一鸣");
        // With every student deselected, confirming must not finish the sheet or change the
        // lesson's sign_nstatus.
        tapText(sheet, "取消全选");
        tapText(sheet, "确认签到");
        assertFalse(sheet.isFinishing());
        assertEquals("0", store().row("course", "course_id", "6011").value("sign_nstatus"));
    }

    @Test
    public void aRemarkTypedBeforeScrollingBackUpIsSent() {
        loginTeacher();
        DoRollCallAct sheet = ready(launch(DoRollCallAct.class, new Intent().putExtra("courseId", "6011")), "赵一鸣");
        // The remark field sits at the list's end. Scrolling back up by 5000 before confirming
        // checks that the typed text is still sent after the field leaves the screen.
        scrollToEnd(sheet, "赵一鸣");
        type(sheet, R.id.et_msgcontent, "带了新教材");
        scrollBy(sheet, -5000);
        tapText(sheet, "确认签到");
        waitForToast("签到成功");
        assertEquals("带了新教材", store().row("course", "course_id", "6011").value("sign_remark"));
    }

    @Test
    public void aFailedRequestOfTheRollCallSheetTakesItsSpinnerOrHudDown() {
        loginTeacher();
        DoRollCallAct sheet = ready(launch(DoRollCallAct.class, new Intent().putExtra("courseId", "6011")), "赵一鸣");
        // A whole-class sheet (isSignClass "1" for class 502) is opened before the failure is
        // switched on, so that its sign request fails too.
        DoRollCallAct whole = ready(launch(DoRollCallAct.class, new Intent().putExtra("courseId", "502").putExtra("isSignClass", "1")), "赵一鸣");
        TestApp.server.failing = true;
        tapText(sheet, "确认签到");
        // Each request kind is checked in turn: signing, moving the lesson time, postponing after
        // the confirm dialog, and whole-class signing. After each failure the HUD must be gone and
        // neither sheet may finish.
        waitFor(() -> !hudShowing());
        assertEquals("请求失败", toast());
        tapText(sheet, "调课");
        tapText(popup().getContentView(), "调整上课时间");
        pickTime(3, 18);
        waitFor(() -> !hudShowing());
        tapText(sheet, "调课");
        tapText(popup().getContentView(), "课节顺延");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> !hudShowing());
        tapText(whole, "确认签到");
        waitFor(() -> !hudShowing());
        assertFalse(sheet.isFinishing() || whole.isFinishing());
        assertEquals("0", store().row("course", "course_id", "6011").value("sign_nstatus"));

        // Clears the recorded toasts so that waitForToast matches the failure of the freshly
        // launched sheet's load.
        ShadowToast.reset();
        DoRollCallAct failed = launch(DoRollCallAct.class, new Intent().putExtra("courseId", "6011"));
        waitForToast("请求失败");
        assertFalse(refreshing(failed));
    }

    @Test
    public void aFailedRefreshOfTheHomeStopsItsSpinner() {
        loginTeacher();
        BaseTeacherTabActivity tabs = launch(BaseTeacherTabActivity.class);
        waitForText(tabs, "¥40.00");
        // the home's first requests (the banner twice, the version check) are answered by now
        idleFor(1000);
        pullDownWhileTheServerFails(tabs);
    }

    @Test
    public void aWholeClassIsSigned() {
        RollCallHomeAct home = rollCallHome();
        tapText(home, "按班级签到");
        ClassHomeListAct classes = follow(home, ClassHomeListAct.class);
        waitForText(classes, "少儿英语A班");
        tapText(classes, "少儿英语A班");
        DoRollCallAct sheet = ready(follow(classes, DoRollCallAct.class), "赵一鸣");
        tapText(sheet, "确认签到");
        waitForToast("签到成功");
        assertEquals("1", store().row("course", "course_id", "6011").value("sign_nstatus"));
        // Only the class's two members get sub rows, both in state 1. The TreeMap sorts the keys
        // so the string comparison does not depend on HashMap order.
        assertEquals("{3002=1, 3003=1}", new TreeMap<>(states("6011")).toString());
    }

    @Test
    public void aLessonIsSignedForAnotherTeacher() {
        RollCallHomeAct home = rollCallHome();
        tapText(home, "代他人签到");
        TeacherListAct teachers = follow(home, TeacherListAct.class);
        waitForText(teachers, "李强");
        tapText(teachers, "李强");
        RollCallHomeAct other = follow(teachers, RollCallHomeAct.class);
        waitForText(other, "美术周末班");
        inRow(other, "美术周末班", R.id.rlv_rollcall).performClick();
        DoRollCallAct sheet = ready(follow(other, DoRollCallAct.class), "周子涵");
        tapText(sheet, "确认签到");
        waitForToast("签到成功");
        Store.Rec c = store().row("course", "course_id", "6016");
        // The lesson keeps its own teacher, while sign_teacher_id records a different teacher,
        // 1001, as the one who signed.
        assertEquals("1002", c.value("lession_teacher_id"));
        assertEquals("1001", c.value("sign_teacher_id"));
        assertEquals("5", states("6016").get("3005"));
    }

    @Test
    public void aLessonIsMovedAndAnotherPostponed() {
        loginTeacher();
        // Read before anything changes. Postponing lesson 6004 must give it exactly this start
        // time of lesson 6005.
        String next = store().row("course", "course_id", "6005").value("term_begin_time");
        DoRollCallAct sheet = ready(launch(DoRollCallAct.class, new Intent().putExtra("courseId", "6011")), "赵一鸣");
        tapText(sheet, "调课");
        tapText(popup().getContentView(), "调整上课时间");
        pickTime(3, 18);
        waitForToast("处理成功");
        assertTrue(store().row("course", "course_id", "6011").value("term_begin_time").endsWith(" 18:00:00"));
        DoRollCallAct first = ready(launch(DoRollCallAct.class, new Intent().putExtra("courseId", "6004")), "刘小明");
        tapText(first, "调课");
        tapText(popup().getContentView(), "课节顺延");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(first::isFinishing);
        assertEquals(next, store().row("course", "course_id", "6004").value("term_begin_time"));
    }

    /** The detail of this morning's signed English lesson, opened from the roll-call home. */
    private RollCallDetailAct morningDetail() {
        loginTeacher();
        RollCallHomeAct home = launch(RollCallHomeAct.class);
        waitForText(home, "07:30-09:00");
        tapText(home, "07:30-09:00");
        RollCallDetailAct detail = follow(home, RollCallDetailAct.class);
        waitForText(detail, "陈思思");
        return detail;
    }

    @Test
    public void aStudentsStateIsCorrectedInTheDetail() {
        RollCallDetailAct detail = morningDetail();
        View row = viewsWithText(detail.getWindow().getDecorView(), "陈思思").get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        swipeLeft(row);
        // A positive scrollX shows the swipe opened the row's menu.
        assertTrue(row.getScrollX() > 0);
        tapText(row, "未到");
        waitForToast("操作成功");
        // Marking the student through the row menu writes state 3 for 3002 in lesson 6010.
        assertEquals("3", states("6010").get("3002"));
        waitForText(detail, "待补课");
        // the class info rows show the reloaded detail: one present student left
        assertTrue(texts(detail).contains("20.00"));
    }

    @Test
    public void aFailedRefreshOfTheDetailStopsItsSpinner() {
        RollCallDetailAct detail = morningDetail();
        // Waits for the first load's spinner to stop, so the next check sees only the spinner of
        // the failed pull.
        waitFor(() -> !refreshing(detail));
        pullDownWhileTheServerFails(detail);
    }

    @Test
    public void aFailedRefreshOrLoadMoreOfTheDayKeepsItsPlace() {
        Store.Rec k = store().row("excute", "excute_id", "502");
        // Adds ten lessons at 06:00 to 06:09 today to class 502, so the day needs more than one
        // page.
        for (int i = 0; i < 10; i++) store().newCourse(k, LocalDate.now().atTime(6, i));
        loginTeacher();
        RollCallHomeAct home = launch(RollCallHomeAct.class);
        waitForText(home, "06:00-07:30");
        waitFor(() -> !refreshing(home));
        pullDownWhileTheServerFails(home);

        ShadowToast.reset();
        scrollToEnd(home, "06:00-07:30");
        // The server is switched back on only after this, so the load-more that the footer sets
        // off fails.
        waitForToast("服务器异常");
        TestApp.server.failing = false;
        // back up and down again: the footer asks for the page that failed
        scrollBy(home, -5000);
        // Scrolls down again on each poll until the retried page brings the 16:00-17:30 row.
        waitFor(() -> {
            scrollBy(home, 5000);
            return texts(home).contains("16:00-17:30");
        });
    }

    @Test
    public void anotherDayIsFetchedFromItsFirstPage() {
        loginTeacher();
        // On a Monday the other day is Tuesday, otherwise it is yesterday, so it stays in the week
        // the calendar shows.
        LocalDate today = LocalDate.now(), other = today.getDayOfWeek().getValue() == 1 ? today.plusDays(1) : today.minusDays(1);
        Store.Rec k = store().row("excute", "excute_id", "502");
        for (int i = 0; i < 10; i++) store().newCourse(k, other.atTime(6, i));
        RollCallHomeAct home = launch(RollCallHomeAct.class);
        ViewGroup week = home.findViewById(R.id.week_calendar);
        // The calendar's child index equals the ISO day number, 1 to 7.
        week.getChildAt(other.getDayOfWeek().getValue()).performClick();
        waitForText(home, "06:00-07:30");
        scrollToEnd(home, "06:00-07:30");
        // the footer asked for page 2; its empty answer puts the list back at its top
        waitForText(home, "06:00-07:30");
        // Switching back to today must load today's first page, not the page number reached on the
        // other day.
        week.getChildAt(today.getDayOfWeek().getValue()).performClick();
        waitForText(home, "10:00-11:00");
    }
}
