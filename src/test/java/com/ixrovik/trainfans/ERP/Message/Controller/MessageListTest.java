/*
 * Checks the teacher inbox. Ten new messages are added for class 501, the inbox opens from the
 * home tab's right title icon, and paging through it must reach the older seeded message while a
 * message not meant for this teacher never shows.
 */
package com.ixrovik.trainfans.ERP.Message.Controller;

import android.widget.ImageView;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.Base.BaseTeacherTabActivity;
import com.ixrovik.trainfans.R;

import org.junit.Test;

import trainserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The received messages, a page at a time, opened from the teacher home's title icon. */
public class MessageListTest extends AppTest {

    @Test
    public void theInboxListsTheTeachersMessagesPageByPage() {
        // create_time minutes come from i % 10, so messages 1 to 9 get minutes 01 to 09 and
        // message 10 gets 00; message 9 is the newest and is listed first.
        for (int i = 1; i <= 10; i++) {
            store().add("dynamic", "dynamic_id", new Store.Rec().set("dynamic_title", "通知" + i).set("dynamic_content", "内容")
                    .set("excute_ids", "501").set("dynamic_foot_title", "张建国").set("create_time", "2099-01-01 10:0" + (i % 10)));
        }
        loginTeacher();
        BaseTeacherTabActivity tabs = launch(BaseTeacherTabActivity.class);
        ImageView inbox = tabs.getSupportFragmentManager().findFragmentByTag("首页").getView().findViewById(R.id.iv_basetitle_rightimg);
        // The icon is identified by the resource its drawable was created from, since it has no
        // text.
        assertEquals(R.drawable.icon_message, shadowOf(inbox.getDrawable()).getCreatedFromResId());
        inbox.performClick();
        MessageListAct messages = follow(tabs, MessageListAct.class);
        waitForText(messages, "通知9");
        // Ten newer messages fill the first page, so the older seeded message is not there yet.
        assertFalse(texts(messages).contains("期中测评安排"));
        waitFor(() -> {
            // Scrolls to the last adapter item each try, so the end of the list comes into view
            // until the next page arrives.
            messages.mRefreshableRecyclerView.getRecyclerview().scrollToPosition(messages.mAdapter.getItemCount() - 1);
            return texts(messages).contains("期中测评安排");
        });
        assertFalse(texts(messages).contains("书法作品展"));
    }
}
