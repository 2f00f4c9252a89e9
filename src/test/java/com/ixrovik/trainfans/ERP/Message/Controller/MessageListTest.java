package com.ixrovik.trainfans.ERP.Message.Controller;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.Base.BaseTeacherTabActivity;
import com.ixrovik.trainfans.R;

import org.junit.Test;

import trainserver.Store;

import static org.junit.Assert.assertFalse;

/** J22: the received messages, a page at a time. */
public class MessageListTest extends AppTest {

    @Test
    public void theInboxListsTheTeachersMessagesPageByPage() {
        for (int i = 1; i <= 10; i++) {
            store().add("dynamic", "dynamic_id", new Store.Rec().set("dynamic_title", "通知" + i).set("dynamic_content", "内容")
                    .set("excute_ids", "501").set("dynamic_foot_title", "张建国").set("create_time", "2099-01-01 10:0" + (i % 10)));
        }
        loginTeacher();
        MessageListAct a = launch(MessageListAct.class);
        waitForText(a, "通知9");
        assertFalse(texts(a).contains("期中测评安排"));
        waitFor(() -> {
            a.mRefreshableRecyclerView.getRecyclerview().scrollToPosition(a.mAdapter.getItemCount() - 1);
            return texts(a).contains("期中测评安排");
        });
        assertFalse(texts(a).contains("书法作品展"));
    }
}
