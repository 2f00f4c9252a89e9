package com.ixrovik.trainfans;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrovik.trainfans.Application.TestApp;
import com.ixrovik.trainfans.Login.Model.Institution;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import trainserver.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the screen tests: the real app against the backend replacement, with helpers that act as a user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public abstract class AppTest {

    protected Store store() {
        return TestApp.server.store();
    }

    /** Stores a login the way LoginAct does, for the given member on the given campus. */
    protected void loginAs(String memberId, String campusId) {
        Store.Rec m = store().row("member", "member_id", memberId);
        Store.Rec c = store().row("campus", "campus_id", campusId);
        Institution inst = new Institution();
        for (Store.Rec r : store().rows("relation", "member_id", memberId)) {
            if (r.value("campus_id").equals(campusId)) {
                inst.relation_id = r.value("relation_id");
                inst.relation_type = r.value("relation_type");
            }
        }
        inst.campus_id = campusId;
        inst.org_id = c.value("org_id");
        inst.mobile = c.value("mobile");
        inst.campus_pic = c.value("campus_pic");
        inst.campus_short_name = c.value("campus_short_name");
        UserInfoMangager.saveLoginMemberId(RuntimeEnvironment.getApplication(), memberId);
        UserInfoMangager.saveUserMobile(RuntimeEnvironment.getApplication(), m.value("mobile"));
        UserInfoMangager.saveinstitutionInfo(RuntimeEnvironment.getApplication(), inst);
    }

    protected void loginTeacher() {
        loginAs("1001", "301");
    }

    protected void loginInstitution() {
        loginAs("1003", "301");
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent());
    }

    /** The screen the given one started last, asserted to be of the given class, now running. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        if (!next.getComponent().getClassName().equals(cls.getName())) {
            fail("started " + next.getComponent().getClassName());
        }
        return launch(cls, next);
    }

    /** Lets the main looper run, its clock going on with real time, until the condition holds (the
     *  backend answers on another thread; screens post delayed work). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the main looper run for that long, for answers that no screen state tells apart. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static void waitForText(Activity a, String text) {
        waitFor(() -> texts(a).contains(text));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** Every shown text of the screen, one per line. */
    protected static String texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return String.join("\n", out);
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The shown views whose text is exactly the given one. */
    protected static List<TextView> viewsWithText(View root, String text) {
        List<TextView> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) out.add((TextView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(viewsWithText(((ViewGroup) root).getChildAt(i), text));
        }
        return out;
    }

    /** Taps the first shown view with that text that reacts to a tap (itself or a parent). */
    protected static void tapText(View root, String text) {
        for (View v : viewsWithText(root, text)) {
            while (v != null && !v.hasOnClickListeners() && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
            if (v != null) {
                if (!v.performClick()) touch(v);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("nothing to tap shows " + text);
    }

    /** A finger tap in the middle of the view, through the window (for views that handle touches themselves). */
    protected static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected static void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    /** The first pull-to-refresh layout in the view tree, or null. */
    protected static SwipeRefreshLayout refreshLayout(View root) {
        if (root instanceof SwipeRefreshLayout) return (SwipeRefreshLayout) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                SwipeRefreshLayout l = refreshLayout(((ViewGroup) root).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** Whether the screen's pull-to-refresh spinner still turns. */
    protected static boolean refreshing(Activity a) {
        return refreshLayout(a.getWindow().getDecorView()).isRefreshing();
    }

    /** Pulls the list of the screen down, which asks for its first page again: the spinner shows and the
     *  layout's listener is called, as at the end of a finger's pull (its animation does not run here). */
    protected static void pullDown(Activity a) {
        SwipeRefreshLayout l = refreshLayout(a.getWindow().getDecorView());
        try {
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            l.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(l)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Pulls the screen's list down while the server fails (it goes on failing): the failure shows and
     *  the spinner stops. */
    protected static void pullDownWhileTheServerFails(Activity a) {
        TestApp.server.failing = true;
        pullDown(a);
        waitForToast("服务器异常");
        assertFalse(refreshing(a));
    }

    /** Scrolls the screen's list by dy pixels, as a finger would. */
    protected static void scrollBy(Activity a, int dy) {
        ViewGroup l = refreshLayout(a.getWindow().getDecorView());
        for (int i = 0; i < l.getChildCount(); i++) if (l.getChildAt(i) instanceof RecyclerView) l.getChildAt(i).scrollBy(0, dy);
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
