/*
 * Robolectric tests of the user centre tab: each test signs in, opens the tab host on its third
 * tab and taps rows by their visible text. Dialogs come from Robolectric's shadow dialog classes
 * and list rows are picked by position. Started activities, permission requests and returned
 * results go through the activity's shadow. The checks cover on-screen text, the stored campus
 * choice, the call permission path, logo upload from gallery or camera, and logout routing.
 */
package com.ixrovik.trainfans.UserCenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TabHost;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.Base.BaseTeacherTabActivity;
import com.ixrovik.trainfans.Base.LaunchActivity;
import com.ixrovik.trainfans.Login.Controller.LoginAct;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;
import com.ixrovik.trainfans.UserCenter.Setting.Controller.AboutUsAct;
import com.ixrovik.trainfans.UserCenter.Setting.Controller.FeedbackAct;
import com.ixrovik.trainfans.UserCenter.Setting.Controller.NotificationSetting;
import com.melvetix.utils.ImageSelectTools;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user centre tab and the screens it opens. */
public class UserCenterTest extends AppTest {

    /**
     * Selects tab index 2, which these tests use as the user centre, then idles the main looper so
     * work posted by the tab change runs before any view is read.
     */
    private static BaseTeacherTabActivity toUserCenter(BaseTeacherTabActivity tabs) {
        ((TabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        ShadowLooper.idleMainLooper();
        return tabs;
    }

    private BaseTeacherTabActivity userCenter() {
        return toUserCenter(launch(BaseTeacherTabActivity.class));
    }

    /**
     * Polls until the latest alert dialog has a list view, as list dialogs may open from posted
     * work; callers then pick rows by position, so the row numbers depend on the dialog's item
     * order.
     */
    private static AlertDialog listDialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void showsTheLoggedInUserAndCampusAndNoLogoRowForATeacher() {
        LoginAct login = launch(LoginAct.class);
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_password, "123456");
        tapText(login, "登录");
        listDialog().getListView().performItemClick(null, 0, 0);
        String shown = texts(toUserCenter(follow(login, BaseTeacherTabActivity.class)));
        // The four lines must appear together in this order; passing shown as the message prints
        // the full screen text on failure.
        assertTrue(shown, shown.contains("王芳\n13800000001\n阳光艺术培训\n切换校区"));
        assertFalse(shown.contains("更换校区Logo"));
    }

    @Test
    public void switchingCampusStoresThePickAndReopensTheTeacherTabs() {
        loginTeacher();
        BaseTeacherTabActivity tabs = userCenter();
        tapText(tabs, "切换校区");
        // Row 1 is the second campus; the ids asserted below belong to it and are read through
        // UserInfoMangager with the new activity.
        listDialog().getListView().performItemClick(null, 1, 1);
        BaseTeacherTabActivity next = follow(tabs, BaseTeacherTabActivity.class);
        assertTrue(tabs.isFinishing());
        assertEquals("302", UserInfoMangager.getCampusId(next));
        assertEquals("2002", UserInfoMangager.getRelationId(next));
        waitForText(next, "阳光东城校区");
    }

    @Test
    public void notificationSettingsShowOneRowPerTitleAndNoLogout() {
        loginTeacher();
        BaseTeacherTabActivity tabs = userCenter();
        tapText(tabs, "通知管理");
        NotificationSetting setting = follow(tabs, NotificationSetting.class);
        assertEquals(3, ((RecyclerView) setting.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // An exact match on all the text also proves that no logout row is on this screen.
        assertEquals("通知管理\n点名提醒\n上课提醒\n消息通知", texts(setting));
    }

    @Test
    public void aboutUsCallsTheNumberOnlyWithThePhonePermission() {
        loginTeacher();
        AboutUsAct about = follow(tapped(userCenter(), "关于我们"), AboutUsAct.class);
        tapText(about, "联系我们");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Robolectric records a permission request as a started activity with this action; once
        // that is consumed, the null check proves no call intent followed.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(about).getNextStartedActivity().getAction());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(about).getLastRequestedPermission().requestedPermissions);
        assertNull(shadowOf(about).getNextStartedActivity());
        // Granting on the application shadow lets the second tap reach the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapText(about, "联系我们");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, viewsWithText(dialog.getWindow().getDecorView(), "13000000000").size());
        tapText(dialog.getWindow().getDecorView(), "确定");
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13000000000", call.getDataString());
    }

    @Test
    public void feedbackIsATitledScreen() {
        loginTeacher();
        FeedbackAct feedback = follow(tapped(userCenter(), "意见反馈"), FeedbackAct.class);
        assertEquals("意见反馈", texts(feedback));
    }

    @Test
    public void anInstitutionUserUploadsAPickedLogo() throws Exception {
        loginInstitution();
        BaseTeacherTabActivity tabs = userCenter();
        tapText(tabs, "更换校区Logo");
        listDialog().getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        // A real 8 by 8 PNG gives the app a decodable image behind the returned file Uri.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(tabs).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitForToast("Logo已更换");
        // The upload must store a path named after campus 301 and non-empty picture bytes.
        String pic = store().row("campus", "campus_id", "301").value("campus_pic");
        assertTrue(pic, pic.startsWith("upload/logo_301_"));
        assertTrue(store().pictures.get(pic).length > 0);
    }

    @Test
    public void theCameraWritesTheLogoPhotoThroughAContentUri() throws Exception {
        loginInstitution();
        BaseTeacherTabActivity tabs = userCenter();
        tapText(tabs, "更换校区Logo");
        listDialog().getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(tabs).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.ixrovik.trainfans.fileprovider/camera/camera.png", photo.toString());
        // The camera result intent carries no data, so the image must already be in the file
        // behind the output Uri before the result is delivered.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new ImageSelectTools(tabs).getCameraImageFile());
        shadowOf(tabs).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitForToast("Logo已更换");
    }

    @Test
    public void logoutClearsTheLoginAndTheNextStartRoutesToLogin() {
        loginTeacher();
        BaseTeacherTabActivity tabs = userCenter();
        tapText(tabs, "退出登录");
        follow(tabs, LoginAct.class);
        assertTrue(tabs.isFinishing());
        LaunchActivity start = launch(LaunchActivity.class);
        // Moves the main looper clock 1.5 seconds ahead so delayed work posted by the launch
        // screen runs; it must then open the login screen.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        follow(start, LoginAct.class);
    }

    /**
     * Returns the activity it tapped, so a tap and a follow fit in one expression.
     */
    private static Activity tapped(Activity activity, String text) {
        tapText(activity, text);
        return activity;
    }
}
