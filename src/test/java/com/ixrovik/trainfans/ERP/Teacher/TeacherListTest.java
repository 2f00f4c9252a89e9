/*
 * Tests the teacher list as an institution user: it shows the campus teachers, and a search by
 * text narrows it. Tapping a phone number and confirming the dialog without the phone permission
 * gives a toast and starts no activity.
 */
package com.ixrovik.trainfans.ERP.Teacher;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.ERP.Teacher.Controller.TeacherListAct;
import com.ixrovik.trainfans.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The campus's teachers, searched (TeacherListAct's plain mode). */
public class TeacherListTest extends AppTest {

    @Test
    public void theCampusTeachersShowAndFilter() {
        loginInstitution();
        TeacherListAct list = launch(TeacherListAct.class);
        waitForText(list, "李强");
        assertTrue(texts(list).contains("王芳"));
        // The title's right image opens the search field. Typing "美术" must remove 王芳 and keep 李强.
        list.findViewById(R.id.iv_basetitle_rightimg).performClick();
        type(list, R.id.et_basetitle_search, "美术");
        waitFor(() -> !texts(list).contains("王芳"));
        assertTrue(texts(list).contains("李强"));
    }

    @Test
    public void aCallWithoutThePhonePermissionSaysSo() {
        loginInstitution();
        TeacherListAct list = launch(TeacherListAct.class);
        waitForText(list, "13800000003");
        tapText(list, "13800000003");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("请开启电话权限", toast());
        // No dialing intent is started when the permission is missing.
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
