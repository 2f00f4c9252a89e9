/*
 * Checks the institution's tab screen: the home tab holds ERPHomeFragment, the loaded counts show,
 * each entry text starts its own screen, and a LogoutEvent posted on the default EventBus sends
 * the user to login and finishes the tabs.
 */
package com.ixrovik.trainfans.ERP.Home;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.Base.BaseTabActivity;
import com.ixrovik.trainfans.ERP.AttendClassRecord.Controller.AttendClassRecordHomeAct;
import com.ixrovik.trainfans.ERP.Class.Controller.ClassHomeListAct;
import com.ixrovik.trainfans.ERP.CourseSchedule.Controller.CourseScheduleAct;
import com.ixrovik.trainfans.ERP.DataStatistics.Controller.DataStatisticsAct;
import com.ixrovik.trainfans.ERP.GroupSendMsg.Controller.GroupMessageHomeAct;
import com.ixrovik.trainfans.ERP.Home.Controller.ERPHomeFragment;
import com.ixrovik.trainfans.ERP.Message.Controller.MessageListAct;
import com.ixrovik.trainfans.ERP.RenewWarning.Controller.RenewWarningHomeAct;
import com.ixrovik.trainfans.ERP.Teacher.Controller.TeacherListAct;
import com.ixrovik.trainfans.Login.Controller.LoginAct;
import com.ixrovik.trainfans.SystemtService.BusEvents.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The institution's tabs and home. */
public class ERPHomeTest extends AppTest {

    @Test
    public void institutionHomeShowsTheCountsAndOpensEachScreen() {
        loginInstitution();
        BaseTabActivity tabs = launch(BaseTabActivity.class);
        // Fragments are looked up by tag; the home tab is the one tagged with the home title.
        assertTrue(tabs.getSupportFragmentManager().findFragmentByTag("首页") instanceof ERPHomeFragment);
        // The counts load after launch, so the test waits for one loaded text before reading the
        // rest.
        waitForText(tabs, "3人待续费");
        String shown = texts(tabs);
        // Each count is checked together with its label, with a line break between them, so a
        // number shown under the wrong label fails.
        assertTrue(shown, shown.contains("阳光艺术培训") && shown.contains("在读学员\n7") && shown.contains("老师\n2"));
        // The two arrays are parallel: entries[i] must open screens[i], so a new entry needs its
        // screen at the same index.
        String[] entries = {"群发消息", "续费预警", "消息", "班级", "老师", "课表", "数据统计", "上课记录"};
        Class<?>[] screens = {GroupMessageHomeAct.class, RenewWarningHomeAct.class, MessageListAct.class, ClassHomeListAct.class,
                TeacherListAct.class, CourseScheduleAct.class, DataStatisticsAct.class, AttendClassRecordHomeAct.class};
        for (int i = 0; i < entries.length; i++) {
            tapText(tabs, entries[i]);
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // intent its own tap started.
            assertEquals(screens[i].getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        }
        EventBus.getDefault().post(new LogoutEvent());
        // Logging out starts the login screen and finishes the tabs, so back cannot return to
        // them.
        assertEquals(LoginAct.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tabs.isFinishing());
    }
}
