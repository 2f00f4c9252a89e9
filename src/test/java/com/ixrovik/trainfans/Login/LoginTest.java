/*
 * Tests login, the forced password change and the forgotten password, driving LoginAct through
 * logIn and following the screens it starts. A teacher with two campuses gets an AlertDialog list
 * to choose from. A first-login account goes through PowerChangePsdAct before the tab home. The
 * stored user info and the test store's member rows are checked afterwards. The reset-form test
 * checks field validation after the form's view is rebuilt and after the activity is recreated.
 * The forgot-password test reads the SMS code from the server's console output.
 */
package com.ixrovik.trainfans.Login;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TabHost;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.Base.BaseTeacherTabActivity;
import com.ixrovik.trainfans.ERP.TeacherHome.Controller.TeacherHomeFragment;
import com.ixrovik.trainfans.Login.Controller.ForgotPsdAct;
import com.ixrovik.trainfans.Login.Controller.LoginAct;
import com.ixrovik.trainfans.Login.Controller.PowerChangePsdAct;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in, the forced password change, the forgotten password. */
public class LoginTest extends AppTest {

    private LoginAct logIn(String mobile, String password) {
        // Returns the login screen so callers can follow what it starts, or check that nothing was
        // started.
        LoginAct login = launch(LoginAct.class);
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        tapText(login, "登录");
        return login;
    }

    /** The campus picker the teacher's two campuses bring up after login. */
    private static ListView campusPicker() {
        // The instanceof test also rejects a null latest dialog, and the list check skips plain
        // dialogs that have no list.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        return ShadowAlertDialog.getLatestAlertDialog().getListView();
    }

    @Test
    public void teacherPicksACampusAndLandsOnTheTeacherHome() {
        LoginAct login = logIn("13800000001", "123456");
        // Picks the second campus, position 1, which is stored as campus id "302".
        campusPicker().performItemClick(null, 1, 1);
        BaseTeacherTabActivity tabs = follow(login, BaseTeacherTabActivity.class);
        assertEquals("302", UserInfoMangager.getCampusId(tabs));
        assertEquals("13800000001", UserInfoMangager.getUserMobile(tabs));
        assertTrue(tabs.getSupportFragmentManager().findFragmentByTag("首页") instanceof TeacherHomeFragment);
        waitForText(tabs, "阳光东城校区");
        // Robolectric's TabHost keeps the tab titles off the TabWidget, so the tabs are switched on the host.
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // The home tab, plus tabs 2 and 1 after they are shown, give three fragments.
        assertTrue(tabs.getSupportFragmentManager().getFragments().size() == 3);
    }

    @Test
    public void aWrongPasswordShowsTheServersReasonAndStays() {
        LoginAct login = logIn("13800000001", "654321");
        waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserInfoMangager.isLogined(login));
    }

    @Test
    public void anEmptyPasswordIsNotSent() {
        LoginAct login = logIn("13800000001", "");
        assertEquals("请输入密码", toast());
        // The store's last login is still at its initial value, so no login request reached it.
        assertEquals("", store().lastLogin);
    }

    @Test
    public void aFirstLoginChangesThePasswordThenGoesOnWithIt() {
        LoginAct login = logIn("13800000003", "123456");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        PowerChangePsdAct change = follow(login, PowerChangePsdAct.class);
        // The new password goes into both fields, and the matching pair lets the change through.
        type(change, R.id.et_newpsd, "abc12345");
        type(change, R.id.et_username, "abc12345");
        tapText(change, "确认修改");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        follow(login, BaseTeacherTabActivity.class);
        assertEquals("abc12345", store().row("member", "member_id", "1002").value("password"));
        // The change clears is_init_password, and login then goes on to the tab home with the new
        // password.
        assertEquals("0", store().row("member", "member_id", "1002").value("is_init_password"));
        // the passwords, old and new, are kept in no stored preference
        assertFalse(UserInfoMangager.mInfoUtil.getAll().containsValue("123456"));
        assertFalse(UserInfoMangager.mInfoUtil.getAll().containsValue("abc12345"));
    }

    @Test
    public void theResetFormChecksItsFieldsAfterItsViewIsMadeAgainAndAfterARotation() {
        ForgotPsdAct forgot = launch(ForgotPsdAct.class);
        Fragment form = forgot.getSupportFragmentManager().findFragmentById(R.id.fl_resetpsd);
        // Detaching and attaching rebuilds the form's view, and the confirm button must still
        // check the fields.
        forgot.getSupportFragmentManager().beginTransaction().detach(form).commitNow();
        forgot.getSupportFragmentManager().beginTransaction().attach(form).commitNow();
        tapText(forgot, "确定");
        assertEquals("请输入密码", toast());

        ActivityController<ForgotPsdAct> screen = Robolectric.buildActivity(ForgotPsdAct.class).setup();
        screen.recreate();
        // After recreation the manager holds exactly one fragment, so the restored form is not
        // added a second time.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
        type(screen.get(), R.id.et_username, "123456");
        // The code field is filled, but the 5-character password is one short of the 6-character
        // minimum.
        type(screen.get(), R.id.et_newpsd, "12345");
        tapText(screen.get(), "确定");
        assertEquals("密码长度不能小于6", toast());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeThatTheServerPrints() throws Exception {
        LoginAct login = launch(LoginAct.class);
        type(login, R.id.et_mobile, "13800000001");
        tapText(login, "忘记密码");
        ForgotPsdAct forgot = follow(login, ForgotPsdAct.class);
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // Captures console output only while the code is requested, and the finally block restores
        // System.out even if the wait fails.
        System.setOut(new PrintStream(console, true, "UTF-8"));
        try {
            tapText(forgot, "获取验证码");
            waitForToast("验证码已发送");
        } finally {
            System.setOut(out);
        }
        // Takes the six-digit code the server printed for this mobile number.
        Matcher sms = Pattern.compile("SMS to 13800000001: 验证码 (\\d{6})").matcher(console.toString("UTF-8"));
        assertTrue(sms.find());
        type(forgot, R.id.et_username, sms.group(1));
        type(forgot, R.id.et_newpsd, "newpass1");
        tapText(forgot, "确定");
        waitFor(forgot::isFinishing);
        // The old password is rejected after the reset, and the new one gets as far as the campus
        // picker.
        logIn("13800000001", "123456");
        waitForToast("密码错误");
        logIn("13800000001", "newpass1");
        campusPicker();
    }
}
