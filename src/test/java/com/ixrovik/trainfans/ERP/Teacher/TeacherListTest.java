package com.ixrovik.trainfans.ERP.Teacher;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.ERP.Teacher.Controller.TeacherListAct;
import com.ixrovik.trainfans.R;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The campus's teachers, searched (TeacherListAct's plain mode). */
public class TeacherListTest extends AppTest {

    @Test
    public void theCampusTeachersShowAndFilter() {
        loginInstitution();
        TeacherListAct list = launch(TeacherListAct.class);
        waitForText(list, "李强");
        assertTrue(texts(list).contains("王芳"));
        list.findViewById(R.id.iv_basetitle_rightimg).performClick();
        type(list, R.id.et_basetitle_search, "美术");
        waitFor(() -> !texts(list).contains("王芳"));
        assertTrue(texts(list).contains("李强"));
    }
}
