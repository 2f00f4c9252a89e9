package com.ixrovik.trainfans.ERP.MakeupCourse.Controller;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.Base.BaseTeacherTabActivity;
import com.ixrovik.trainfans.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import trainserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J21: booking a make-up lesson, the history, the no-show records. */
public class MakeupCourseTest extends AppTest {

    @Test
    public void aBookedMakeUpMovesToTheHistory() {
        loginTeacher();
        BaseTeacherTabActivity tabs = launch(BaseTeacherTabActivity.class);
        tabs.findViewById(R.id.rlv_retake_class).performClick();
        MakeupCourseHomeAct a = follow(tabs, MakeupCourseHomeAct.class);
        waitForText(a, "赵一鸣");
        Store.Rec sub = null;
        for (Store.Rec s : store().rows("sub", "course_id", "6008")) if (s.s("member_id").equals("3003")) sub = s;
        assertEquals("3", sub.s("sign_nstatus"));

        tapText(a, "赵一鸣");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("补课成功");
        assertEquals("4", sub.s("sign_nstatus"));
        assertFalse(sub.s("makeup_time").isEmpty());
        waitFor(() -> !texts(a).contains("赵一鸣"));

        tapText(a, "补课记录");
        waitForText(a, "赵一鸣");
        tapText(a, "未到记录");
        waitForText(follow(a, MakeupNoComeAct.class), "陈思思");
    }
}
