/*
 * Drives the group-message screens as an institution account against the test server's store. It
 * covers choosing classes on the home list, filtering that list by a search, opening the send
 * screen with the chosen classes and trimming its receivers, then checking the stored message row
 * and the sent-message records. The helpers act on views directly: row finds a list item, openSend
 * starts the send screen by hand, pullToRefresh calls the refresh listener, and scrollDown brings
 * the load-more footer back into view. Tests set TestApp.server.failing to make requests fail,
 * then check that spinners stop and that a later load-more asks for the failed page again.
 */
package com.ixrovik.trainfans.ERP.GroupSendMsg.Controller;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.Application.TestApp;
import com.ixrovik.trainfans.ERP.Class.Controller.ClassDetailAct;
import com.ixrovik.trainfans.ERP.GroupSendMsg.Model.MessageClass;
import com.ixrovik.trainfans.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import trainserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group messages to classes, and the messages sent. */
public class GroupMessageTest extends AppTest {

    /**
     * Gives the whole list item holding the first view with this text, so a caller can reach a
     * control inside that row. It climbs parents until the parent is a RecyclerView, so the text
     * must sit inside a list row.
     */
    private static View row(Activity a, String text) {
        View v = viewsWithText(a.getWindow().getDecorView(), text).get(0);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The screen the home started, its extras copied as Android does (the home clears its selection right after). */
    private SendMsgAct openSend(GroupMessageHomeAct home) {
        ArrayList<MessageClass> chosen = new ArrayList<>(home.mSelectedClassesList);
        tapText(home, "发送消息");
        Intent next = shadowOf(home).getNextStartedActivity();
        // getNextStartedActivity only gives the intent the tap recorded; the activity is not
        // running, so the test checks the target and then launches it itself with that intent.
        assertEquals(SendMsgAct.class.getName(), next.getComponent().getClassName());
        return launch(SendMsgAct.class, next.putExtra("selectClass", chosen));
    }

    private static void pullToRefresh(Activity a) throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field, so it is read by reflection
        // and onRefresh is called as a finished pull would call it. The first child of
        // container_layout must be that SwipeRefreshLayout, or the cast fails.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(((ViewGroup) a.findViewById(R.id.container_layout)).getChildAt(0))).onRefresh();
        waitFor(() -> true);
    }

    /** Scrolls the list to its top, then to its end, where a load-more footer asks for the next page. */
    private static void scrollDown(RecyclerView list) {
        // 100000 pixels is more than any of these lists is tall, so each scroll stops at an edge.
        // Going to the top first lets the second scroll reach the end again even when the list
        // already sits there.
        list.scrollBy(0, -100000);
        waitFor(() -> true);
        list.scrollBy(0, 100000);
        waitFor(() -> true);
    }

    /**
     * Search, then cancel, then pick two classes, drop one in the receivers screen and send: the
     * stored row must name only the class that is left.
     */
    @Test
    public void sendsAMessageToTheChosenClasses() throws Exception {
        loginInstitution();
        GroupMessageHomeAct home = launch(GroupMessageHomeAct.class);
        waitForText(home, "钢琴一对一(刘小明)");
        type(home, R.id.query, "英语");
        // Search results arrive asynchronously, so the test waits until the piano class is
        // filtered out before checking an English class is listed.
        waitFor(() -> !texts(home).contains("钢琴一对一(刘小明)"));
        assertTrue(texts(home).contains("少儿英语B班"));
        home.cancleSearch();
        waitForText(home, "钢琴一对一(刘小明)");

        // The select control is looked up inside each class's own row, so the tap marks that class
        // and no other.
        row(home, "少儿英语A班").findViewById(R.id.select_layout).performClick();
        row(home, "美术周末班").findViewById(R.id.select_layout).performClick();
        SendMsgAct send = openSend(home);
        // The send screen's summary gives the count and names of the classes carried by the
        // selectClass extra.
        assertTrue(texts(send).contains("共2个班级,少儿英语A班,美术周末班"));

        send.findViewById(R.id.rlv_input_layout).performClick();
        MessageReceiverListAct receivers = follow(send, MessageReceiverListAct.class);
        pullToRefresh(receivers);
        // After the refresh the class shows exactly once, so the reload replaced the list rather
        // than appending to it.
        assertEquals(1, viewsWithText(receivers.getWindow().getDecorView(), "少儿英语A班").size());
        tapText(receivers, "删除");
        // Deleting in the receivers screen also updates the receiver field of the send screen,
        // which is still open under it.
        assertEquals("美术周末班", ((TextView) send.findViewById(R.id.et_username)).getText().toString());

        type(send, R.id.et_newpsd, "停课通知");
        type(send, R.id.et_msgcontent, "周日美术课停一次。");
        tapText(send, "发送");
        waitForToast("发送成功");
        Store.Rec sent = store().row("dynamic", "dynamic_title", "停课通知");
        // Only the weekend art class is left after the deletion, so the stored id list holds one
        // id.
        assertEquals("503", sent.value("excute_ids"));
        assertEquals("周日美术课停一次。", sent.value("dynamic_content"));
        tapText(home, "消息记录");
        waitForText(follow(home, MsgRecordListAct.class), "接收人: 停课通知");
    }

    /**
     * A missing title is refused first; with a title typed, content of only spaces is refused too,
     * so the content is checked after trimming.
     */
    @Test
    public void anEmptyTitleOrTextIsNotSent() {
        loginInstitution();
        GroupMessageHomeAct home = launch(GroupMessageHomeAct.class);
        waitForText(home, "少儿英语A班");
        row(home, "少儿英语A班").findViewById(R.id.select_layout).performClick();
        SendMsgAct send = openSend(home);
        // The table size before sending is compared at the end: neither refused send may add a
        // row.
        int before = store().table("dynamic").size();
        type(send, R.id.et_msgcontent, "内容");
        tapText(send, "发送");
        assertEquals("请输入消息标题", toast());
        type(send, R.id.et_newpsd, "标题");
        type(send, R.id.et_msgcontent, "  ");
        tapText(send, "发送");
        assertEquals("请输入消息内容", toast());
        // The condition is already true; the wait only gives any queued work a turn before the
        // table is counted again.
        waitFor(() -> true);
        assertEquals(before, store().table("dynamic").size());
        assertFalse(send.isFinishing());
    }

    /**
     * Records list newest first; one seeded title must not show at all, and opening a record lists
     * only that message's classes.
     */
    @Test
    public void sentMessagesListNewestFirstAndOpenTheirReceivers() {
        loginInstitution();
        GroupMessageHomeAct home = launch(GroupMessageHomeAct.class);
        tapText(home, "消息记录");
        MsgRecordListAct records = follow(home, MsgRecordListAct.class);
        waitForText(records, "接收人: 家长会通知");
        String shown = texts(records);
        // The shown text is passed as the assertion message so a failure prints what was on
        // screen.
        assertTrue(shown, shown.indexOf("家长会通知") < shown.indexOf("放假通知") && !shown.contains("书法作品展"));
        tapText(records, "接收人: 家长会通知");
        MessageReceiverListAct receivers = follow(records, MessageReceiverListAct.class);
        waitForText(receivers, "少儿英语A班");
        assertFalse(texts(receivers).contains("美术周末班"));
        tapText(receivers, "少儿英语A班");
        Intent detail = shadowOf(receivers).getNextStartedActivity();
        assertEquals(ClassDetailAct.class.getName(), detail.getComponent().getClassName());
        // Tapping a receiver class starts the class detail with its id as a string extra.
        assertEquals("502", detail.getStringExtra("excuteId"));
    }

    /**
     * With the server failing from the start, tapping select-all before any list has loaded must
     * not hang: the failure shows and the spinner stops. The receivers screen opened for a message
     * id must stop its spinner too.
     */
    @Test
    public void failedListsStopTheirSpinnerAndSelectAllWaitsForTheList() {
        loginInstitution();
        TestApp.server.failing = true;
        GroupMessageHomeAct home = launch(GroupMessageHomeAct.class);
        tapText(home, "全选");
        waitForToast("服务器异常");
        waitFor(() -> !refreshing(home));
        MessageReceiverListAct receivers = launch(MessageReceiverListAct.class, new Intent().putExtra("dynamic_id", "9001"));
        waitFor(() -> !refreshing(receivers));
    }

    @Test
    public void searchResultsAndReceiversPageOn() {
        // The message's ids are the four seeded classes plus the eleven added below, 15 in all, so
        // its receivers list needs two pages of 10.
        StringBuilder ids = new StringBuilder("501,502,503,504");
        for (int i = 1; i <= 11; i++) {
            // Each added class has the search key in its name, so all 11 match the search below.
            ids.append(',').append(store().add("excute", "excute_id", new Store.Rec().set("campus_id", "301").set("excute_name", "英语提高" + i + "班")
                    .set("subject_id", "402").set("excute_charge_type", "1").set("teacher_ids", "1001")).value("excute_id"));
        }
        String all = store().add("dynamic", "dynamic_id", new Store.Rec().set("dynamic_title", "开学通知").set("dynamic_content", "内容")
                .set("receive_desc", "全部班级").set("excute_ids", ids).set("sender_id", "1003").set("create_time", "2099-01-01 10:00")).value("dynamic_id");
        loginInstitution();
        GroupMessageHomeAct home = launch(GroupMessageHomeAct.class);
        waitForText(home, "钢琴一对一(刘小明)");
        type(home, R.id.query, "英语");
        waitFor(() -> !texts(home).contains("钢琴一对一(刘小明)"));
        // Failing only after the first page means only the load-more fails; the list keeps its 10
        // rows until the retry.
        TestApp.server.failing = true;
        scrollDown(home.mRefreshableRecyclerView.getRecyclerview());
        waitForToast("服务器异常");
        TestApp.server.failing = false;
        scrollDown(home.mRefreshableRecyclerView.getRecyclerview());
        // The size is 10 until a page lands; 13 is the 11 added classes plus the two seeded
        // English classes, 10 on the first page and 3 on the next.
        waitFor(() -> home.mAllClassesList.size() != 10);
        assertEquals(13, home.mAllClassesList.size());

        MessageReceiverListAct receivers = launch(MessageReceiverListAct.class, new Intent().putExtra("dynamic_id", all));
        waitFor(() -> receivers.mAllClassesList.size() == 10);
        // Clears the earlier failure toast, so the wait below sees the toast from this list's own
        // failed load-more.
        ShadowToast.reset();
        TestApp.server.failing = true;
        scrollDown(receivers.mRefreshableRecyclerView.getRecyclerview());
        waitForToast("服务器异常");
        TestApp.server.failing = false;
        scrollDown(receivers.mRefreshableRecyclerView.getRecyclerview());
        waitFor(() -> receivers.mAllClassesList.size() != 10);
        // 15 receivers come as 10 on the first page and 5 after the retried load-more.
        assertEquals(15, receivers.mAllClassesList.size());
    }
}
