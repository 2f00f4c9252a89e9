/*
 * Logs in as the teacher, opens the class list and checks which classes show and which do not. The
 * search icon in the title reveals the search field; typing a word filters the list. Tapping a
 * class must start the detail screen with that class's excuteId.
 */
package com.ixrovik.trainfans.ERP.Class;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.ERP.Class.Controller.ClassDetailAct;
import com.ixrovik.trainfans.ERP.Class.Controller.ClassHomeListAct;
import com.ixrovik.trainfans.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The teacher's classes, searched, one opened. */
public class ClassHomeListTest extends AppTest {

    @Test
    public void theTeachersClassesShowFilterAndOpenTheirDetail() {
        loginTeacher();
        ClassHomeListAct list = launch(ClassHomeListAct.class);
        waitForText(list, "少儿英语A班");
        assertTrue(texts(list).contains("钢琴一对一(刘小明)"));
        assertFalse(texts(list).contains("美术周末班"));
        list.findViewById(R.id.iv_basetitle_rightimg).performClick();
        type(list, R.id.et_basetitle_search, "英语");
        waitFor(() -> !texts(list).contains("钢琴一对一(刘小明)"));
        tapText(list, "少儿英语A班");
        assertEquals("502", follow(list, ClassDetailAct.class).getIntent().getStringExtra("excuteId"));
    }
}
