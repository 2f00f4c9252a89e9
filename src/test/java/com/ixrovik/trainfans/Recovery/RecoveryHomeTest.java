/*
 * Tests the news tab. The test logs in as a teacher, switches the tab host to tab 1 and checks the
 * item count of the RecyclerView on that tab's page. The count is 11 after the first load, 12
 * after scrolling to the load-more row, and 11 again after a pull refresh. find searches the view
 * tree depth first. The pull is faked with raw touch events, and the refresh listener is then
 * called through reflection.
 */
package com.ixrovik.trainfans.Recovery;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.Base.BaseTeacherTabActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import java.lang.reflect.Field;

import static org.junit.Assert.assertTrue;

/** The news tab lists the articles page by page; pulling starts over at page 1. */
public class RecoveryHomeTest extends AppTest {

    /**
     * Pre-order search that checks the view itself first and returns the first match in child
     * order, or null when the tree has none.
     */
    static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void newsTabPagesArticlesAndPullingStartsOver() throws Exception {
        loginTeacher();
        BaseTeacherTabActivity tabs = launch(BaseTeacherTabActivity.class);
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        View page = tabs.getSupportFragmentManager().findFragmentByTag("教学动态").getView();
        RecyclerView list = find(page, RecyclerView.class);
        assertTrue(texts(tabs).contains("教学动态"));
        // 10 articles and the load-more row
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Position 10 is the load-more row, and binding it asks for the next page.
        list.scrollToPosition(10);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        SwipeRefreshLayout pull = find(page, SwipeRefreshLayout.class);
        int[] at = new int[2];
        pull.getLocationInWindow(at);
        // The touch starts 100 px in from the left and 20 px below the top of the refresh layout,
        // which was scrolled back to its top.
        float x = at[0] + 100, y = at[1] + 20;
        long downTime = SystemClock.uptimeMillis();
        // Eleven events: a down at step 0, an up at step 10, and moves between them every 20 ms,
        // each 40 px lower, for 400 px in all.
        for (int i = 0; i <= 10; i++) {
            pull.getRootView().dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, y + i * 40, 0));
        }
        assertTrue(pull.isRefreshing());
        // Robolectric draws no frames, so the spinner's settle animation, whose end calls the listener, is skipped
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // The refresh starts over at page 1 and the spinner stops, so the count goes back to 11.
        waitFor(() -> list.getAdapter().getItemCount() == 11 && !pull.isRefreshing());
    }
}
