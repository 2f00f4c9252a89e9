package com.ixrovik.trainfans.ERP.Class;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.Application.TestApp;
import com.ixrovik.trainfans.ERP.Class.Controller.AddClassAct;
import com.ixrovik.trainfans.ERP.Class.Controller.ChangeClassPlanAct;
import com.ixrovik.trainfans.ERP.Class.Controller.ClassBaseInfoFragment;
import com.ixrovik.trainfans.ERP.Class.Controller.ClassDetailAct;
import com.ixrovik.trainfans.ERP.Class.Controller.SelectExcuteStudentAct;
import com.ixrovik.trainfans.ERP.Class.Controller.StudentStudyPlanAct;
import com.ixrovik.trainfans.ERP.RollCall.Controller.DoRollCallAct;
import com.ixrovik.trainfans.ERP.RollCall.Controller.RollCallDetailAct;
import com.ixrovik.trainfans.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import trainserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Class detail and its tabs, a student's progress, the weekly plan, adding lessons. */
public class ClassTest extends AppTest {

    /**
     * Opens class 502 as the teacher and waits for its name, so the first request has been
     * answered before a test acts.
     */
    private ClassDetailAct detail() {
        loginTeacher();
        ClassDetailAct d = launch(ClassDetailAct.class, new Intent().putExtra("excuteId", "502"));
        waitForText(d, "少儿英语A班");
        return d;
    }

    private static RecyclerView list(ClassDetailAct d, int page) {
        // Tests pass page 0 for the info tab, 1 for the lessons and 2 for the students; get(0)
        // throws when that page holds no RecyclerView.
        return find(d.getSupportFragmentManager().getFragments().get(page).getView(), RecyclerView.class).get(0);
    }

    /**
     * Pre-order depth-first collection of every view of the given type, the root included, whether
     * shown or not.
     */
    private static <T> List<T> find(View v, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(v)) out.add(cls.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(find(((ViewGroup) v).getChildAt(i), cls));
        return out;
    }

    private static RecyclerView list(Activity a) {
        return find(a.getWindow().getDecorView(), RecyclerView.class).get(0);
    }

    /** The row at adapter position pos, scrolled into view. */
    private static View row(RecyclerView rv, int pos) {
        // Scrolling first makes the list bind a holder at pos; for a row off screen,
        // findViewHolderForAdapterPosition would return null and reading itemView would throw.
        rv.scrollToPosition(pos);
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Turns wheel i of the open picker to v, as a finger fling ends. */
    private static void turn(int i, int v) throws Exception {
        // Wheel i counts the NumberPickers of the latest dialog depth-first; the date picker's
        // wheels 0, 1 and 2 are set to year, month and day.
        NumberPicker p = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).get(i);
        // setValueInternal with notify true fires the picker's value-change listener as a fling's
        // end does; setValue does not notify.
        Method m = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        m.setAccessible(true);
        m.invoke(p, v, true);
    }

    /** Turns wheel i of the open picker to v and confirms. */
    private static void pick(int i, int v) throws Exception {
        turn(i, v);
        // tapText idles the main looper after the tap on the dialog's confirm button.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** Turns the open date picker to the given day and confirms. */
    private static void pickDate(LocalDate day) throws Exception {
        // Year, month, then day; only the last turn confirms the dialog.
        turn(0, day.getYear());
        turn(1, day.getMonthValue());
        pick(2, day.getDayOfMonth());
    }

    private String courseOf(Activity from, Class<? extends Activity> cls) {
        // Launches the next screen and returns its courseId extra, which tells which lesson led
        // there.
        return follow(from, cls).getIntent().getStringExtra("courseId");
    }

    /** Whether the pull-to-refresh spinner in the view still turns. */
    private static boolean spinning(View v) {
        // Throws when the view holds no pull-to-refresh layout.
        return refreshLayout(v).isRefreshing();
    }

    @Test
    public void classDetailShowsInfoLessonsAndStudents() {
        ClassDetailAct d = detail();
        // texts joins the shown texts with newlines, so this checks that a label and its value
        // appear next to each other in that order.
        assertTrue(texts(d).contains("少儿英语\n班级名称\n少儿英语A班"));
        assertTrue(texts(d).contains("周三\n16:00-17:30"));
        // Tab labels carry counts: 6/9 on the lessons tab and (3) on the students tab.
        tapText(d, "课次(6/9)");
        waitForText(d, "添加课节");
        // Tapping row 1 opens the roll-call detail of course 6030, while the roll-call button of
        // row 7 opens the roll call of course 6011.
        row(list(d, 1), 1).performClick();
        assertEquals("6030", courseOf(d, RollCallDetailAct.class));
        tapText(row(list(d, 1), 7), "点名");
        assertEquals("6011", courseOf(d, DoRollCallAct.class));
        tapText(d, "学员(3)人");
        waitForText(d, "孙悦");
        assertTrue(texts(d).contains("赵一鸣\n21/24课节"));
    }

    /** A turned device re-creates the class detail: its pages come back for the same class, and a changed plan refreshes them. */
    @Test
    public void theClassDetailComesBackWhenRecreated() {
        loginTeacher();
        // Built through a controller rather than launch, so the same controller can recreate the
        // activity below.
        ActivityController<ClassDetailAct> c = Robolectric.buildActivity(ClassDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), ClassDetailAct.class).putExtra("excuteId", "502")).setup();
        waitForText(c.get(), "少儿英语A班");
        // recreate destroys the activity and builds a new instance as a configuration change does;
        // the returned activity is that new instance.
        ClassDetailAct d = c.recreate().get();
        waitForText(d, "少儿英语A班");
        tapText(d, "学员(3)人");
        waitForText(d, "孙悦");
        // Only the info page's fragment is clicked; row 4 of its list holds the add button that
        // opens the plan editor.
        for (Fragment f : d.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassBaseInfoFragment) row(find(f.getView(), RecyclerView.class).get(0), 4).findViewById(R.id.addBt).performClick();
        }
        ChangeClassPlanAct plan = follow(d, ChangeClassPlanAct.class);
        waitForText(plan, "周五");
        // The store is changed behind the screen, so the new name can only show if finishing the
        // plan makes the recreated detail reload.
        store().row("excute", "excute_id", "502").set("excute_name", "少儿英语新班");
        tapText(plan, "完成");
        waitForText(d, "少儿英语新班");
    }

    @Test
    public void aStudentsProgressOpensItsLessons() {
        ClassDetailAct d = detail();
        tapText(d, "学员(3)人");
        waitForText(d, "赵一鸣");
        tapText(d, "赵一鸣");
        StudentStudyPlanAct s = follow(d, StudentStudyPlanAct.class);
        // Waiting for one make-up state and then checking the other shows that both the pending
        // and the done make-up lessons are listed.
        waitForText(s, "待补课");
        assertTrue(texts(s).contains("赵一鸣的学习进度") && texts(s).contains("已补课"));
        row(list(s), 4).performClick();
        assertEquals("6008", courseOf(s, RollCallDetailAct.class));
        tapText(row(list(s), 7), "点名");
        assertEquals("6011", courseOf(s, DoRollCallAct.class));
    }

    /** The institution sees each student state; only a lesson not yet called reads 未开始. */
    @Test
    public void anInstitutionUserSeesAbsentAndMakeUpStates() {
        loginInstitution();
        StudentStudyPlanAct s = launch(StudentStudyPlanAct.class, new Intent().putExtra("studentName", "赵一鸣")
                .putExtra("member_id", "3003").putExtra("excute_id", "502"));
        waitForText(s, "已补课");
        assertTrue(texts(s).contains("待补课"));
        // Exactly one label reading 未开始 in row 7, the lesson not yet called.
        assertEquals(1, viewsWithText(row(list(s), 7), "未开始").size());
    }

    @Test
    public void aChangedWeeklyPlanIsSavedAndShown() throws Exception {
        ClassDetailAct d = detail();
        row(list(d, 0), 4).findViewById(R.id.addBt).performClick();
        ChangeClassPlanAct plan = follow(d, ChangeClassPlanAct.class);
        waitForText(plan, "周五");
        // yyyy-MM-dd from LocalDate, three weeks ahead, the same form as the begin_time the store
        // keeps.
        String start = LocalDate.now().plusWeeks(3).toString();
        plan.findViewById(R.id.rlv_begintime_layout).performClick();
        pickDate(LocalDate.parse(start));
        assertTrue(texts(plan).contains(start));
        RecyclerView rv = list(plan);
        // Deleting weekly row 3 and adding a new time puts the new row at position 3.
        row(rv, 3).findViewById(R.id.iv_delete).performClick();
        tapText(plan, "添加上课时间");
        // The new row starts on 周三 at 16:00; tapping each opens its picker, and wheel 0 set to 7
        // picks Sunday.
        tapText(row(rv, 3), "周三");
        pick(0, 7);
        tapText(row(rv, 3), "16:00");
        // Wheel 3 of the time picker set to 9 gives a 09:00 start, and the end shown moves to
        // 10:30, keeping the 90 minutes of the replaced 16:00-17:30 time.
        pick(3, 9);
        assertTrue(texts(plan).contains("周日\n09:00\n10:30"));
        tapText(plan, "完成");
        waitForToast("设置成功");
        waitForText(d, "周日");
        assertTrue(texts(d).contains("周日\n09:00-10:30") && texts(d).contains(start));
        assertEquals(start, store().row("excute", "excute_id", "502").value("begin_time"));
        List<String> days = new ArrayList<>();
        for (Store.Rec p : store().rows("plan", "excute_id", "502")) days.add(p.value("week_day") + " " + p.value("term_begin_time"));
        // The store's plan rows as week_day and start time: the deleted row is gone and Sunday is
        // stored as 7.
        assertEquals("[1 16:00, 3 16:00, 7 09:00]", days.toString());
    }

    /** A plan with no term is refused on the phone; a term added to an empty plan starts on today's weekday. */
    @Test
    public void aPlanNeedsATermAndANewOneStartsToday() {
        loginTeacher();
        ChangeClassPlanAct plan = launch(ChangeClassPlanAct.class, new Intent().putExtra("excute_id", "501"));
        waitForText(plan, "周六");
        // The second delete of row 1 removes the other saved time, which moved up into that
        // position.
        row(list(plan), 1).findViewById(R.id.iv_delete).performClick();
        row(list(plan), 1).findViewById(R.id.iv_delete).performClick();
        tapText(plan, "完成");
        // Refused on the phone: the toast is read at once, with no wait, and the store still holds
        // its two plan rows.
        assertEquals("请添加课节", toast());
        assertEquals(2, store().rows("plan", "excute_id", "501").size());
        tapText(plan, "添加上课时间");
        tapText(plan, "完成");
        waitForToast("设置成功");
        List<Store.Rec> p = store().rows("plan", "excute_id", "501");
        assertEquals(1, p.size());
        // The new time's week_day equals today's ISO day number, Monday 1 to Sunday 7.
        assertEquals(String.valueOf(LocalDate.now().getDayOfWeek().getValue()), p.get(0).value("week_day"));
    }

    @Test
    public void lessonsAddedForAStudentReachTheStoreAndTheList() throws Exception {
        ClassDetailAct d = detail();
        tapText(d, "课次(6/9)");
        waitForText(d, "添加课节");
        tapText(d, "添加课节");
        AddClassAct add = follow(d, AddClassAct.class);
        tapText(add, "选择学员");
        SelectExcuteStudentAct sel = follow(add, SelectExcuteStudentAct.class);
        waitForText(sel, "孙悦");
        tapText(sel, "孙悦");
        waitForText(add, "孙悦");
        // After a student is picked, the begin time row has to show the date six days from today.
        waitForText(add, LocalDate.now().plusDays(6).toString());
        // the begin time asked again for the picked student (the same date) comes back before a date is picked
        idleFor(1000);
        String start = LocalDate.now().plusWeeks(4).toString();
        tapText(add, LocalDate.now().plusDays(6).toString());
        pickDate(LocalDate.parse(start));
        waitForText(add, start);
        ((EditText) list(add).getChildAt(3).findViewById(R.id.etv_input)).setText("2");
        tapText(add, "完成");
        waitForToast("操作成功");
        // 9 lessons plus the 2 added give the 6/11 tab label and 11 course rows in the store.
        waitForText(d, "课次(6/11)");
        assertEquals(11, store().rows("course", "excute_id", "502").size());
        List<Store.Rec> later = store().rows("course", "excute_id", "502");
        // term_begin_time is compared as a string; with yyyy-MM-dd leading, string order is date
        // order, leaving only the lessons from the picked start on.
        later.removeIf(c -> c.value("term_begin_time").compareTo(start) < 0);
        assertEquals(2, later.size());
        // The student's apply row has to show 14 total lessons after the addition.
        assertEquals("14", store().row("apply", "apply_id", "8004").value("total_term"));
    }

    /** The class's students and the student picker ask page by page: a load-more adds the rest, no repeats. */
    @Test
    public void aLongStudentListPagesWithoutRepeats() {
        // Eleven new students on class 502 make the 14 the students tab then shows.
        for (int i = 1; i <= 11; i++) {
            Store.Rec m = store().add("member", "member_id", new Store.Rec().set("real_name", "新学员" + i).set("sex", "male").set("mobile", "1390000" + (1000 + i)));
            store().add("apply", "apply_id", new Store.Rec().set("member_id", m.value("member_id")).set("excute_id", "502")
                    .set("total_term", "10").set("remain_term", "10").set("pass_term", "0").set("total_price_real", "1000"));
        }
        ClassDetailAct d = detail();
        tapText(d, "学员(14)人");
        RecyclerView students = list(d, 2);
        // Item counts run one above the students: 12 after the first page, 15 once all 14 students
        // are in.
        waitFor(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 12);
        // Scrolling to the first page's last item brings the load-more row into view, which asks
        // for the next page.
        students.scrollToPosition(11);
        waitFor(() -> students.getAdapter().getItemCount() == 15);
        // a roll call of the class reloads the students from their first page (seen from the top,
        // where the load-more row does not ask for the next one)
        students.scrollToPosition(0);
        // The detail stays alive while a roll call of one of its lessons is confirmed, so the
        // students page reloading on the sign-in is what resets its count.
        DoRollCallAct roll = launch(DoRollCallAct.class, new Intent().putExtra("courseId", "6011"));
        waitForText(roll, "陈思思");
        tapText(roll, "确认签到");
        waitForToast("签到成功");
        // Back to the first page's 12 items, with nothing kept from the second page.
        waitFor(() -> students.getAdapter().getItemCount() == 12);

        // An empty exclusion list, so every student of the class is offered.
        SelectExcuteStudentAct sel = launch(SelectExcuteStudentAct.class, new Intent().putExtra("excute_id", "502").putExtra("memberid_except_list", ""));
        RecyclerView picker = list(sel);
        waitFor(() -> picker.getAdapter() != null && picker.getAdapter().getItemCount() == 12);
        picker.scrollToPosition(11);
        waitFor(() -> picker.getAdapter().getItemCount() == 15);
    }

    /** A failed list request stops its spinner: the class's students, a student's progress, the weekly plan. */
    @Test
    public void aFailedListRequestStopsItsSpinner() {
        ClassDetailAct d = detail();
        // Set before the students tab is tapped, so that tab's first request already fails.
        TestApp.server.failing = true;
        tapText(d, "学员(3)人");
        waitForToast("服务器异常");
        assertFalse(spinning(d.getSupportFragmentManager().getFragments().get(2).getView()));
        StudentStudyPlanAct s = launch(StudentStudyPlanAct.class, new Intent().putExtra("studentName", "赵一鸣")
                .putExtra("member_id", "3003").putExtra("excute_id", "502"));
        // The server stays failing here, so each later screen's first request fails too, and only
        // its spinner stopping is checked.
        waitFor(() -> !refreshing(s));
        ChangeClassPlanAct plan = launch(ChangeClassPlanAct.class, new Intent().putExtra("excute_id", "502"));
        waitFor(() -> !refreshing(plan));
    }

    /** A failed plan change closes its progress HUD and says so. */
    @Test
    public void aFailedPlanChangeClosesItsProgress() {
        loginTeacher();
        ChangeClassPlanAct plan = launch(ChangeClassPlanAct.class, new Intent().putExtra("excute_id", "501"));
        waitForText(plan, "周六");
        TestApp.server.failing = true;
        tapText(plan, "完成");
        waitForToast("服务器异常");
        // The latest dialog is the progress HUD shown for the submit; it has to close after the
        // failure.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Adding lessons: no begin time when its request failed asks for one; a failed or refused submit closes the progress HUD. */
    @Test
    public void addingLessonsWithoutABeginTimeOrRefusedClosesItsProgress() throws Exception {
        loginTeacher();
        TestApp.server.failing = true;
        // With the server failing, the begin time request at launch fails and the form has no
        // begin time.
        AddClassAct add = launch(AddClassAct.class, new Intent().putExtra("excute_id", "502"));
        waitForToast("请求失败");
        ((EditText) list(add).getChildAt(2).findViewById(R.id.etv_input)).setText("2");
        tapText(add, "完成");
        // Refused on the phone before any request, so the toast is read at once.
        assertEquals("请选择开始时间", toast());

        tapText(add, "开始时间");
        pickDate(LocalDate.now().plusWeeks(4));
        ((EditText) list(add).getChildAt(2).findViewById(R.id.etv_input)).setText("2");
        tapText(add, "完成");
        waitForToast("服务器异常");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        TestApp.server.failing = false;
        ((EditText) list(add).getChildAt(2).findViewById(R.id.etv_input)).setText("0");
        tapText(add, "完成");
        waitForToast("请输入购买课节数");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Still the nine lessons from before: neither the failed nor the refused submit added any.
        assertEquals(9, store().rows("course", "excute_id", "502").size());
    }
}
