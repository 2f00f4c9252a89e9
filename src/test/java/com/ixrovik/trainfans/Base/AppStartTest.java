/*
 * Checks where the splash screen sends the user for three stored states: nobody logged in, a
 * teacher, and an institution user. Each test launches the splash, advances the main looper clock
 * 1500 ms, and then reads the screen the splash started. The no-login case also launches that
 * screen, draws its view tree into a bitmap, saves it as a PNG and prints its texts.
 */
package com.ixrovik.trainfans.Base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.Login.Controller.LoginAct;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash routes by the stored login. Run alone, it is the README's start command:
 *  it prints the screen that shows and writes its picture to target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    /**
     * The splash must be finishing after 1500 ms of looper time; the started intent is returned
     * without being launched, so callers compare only its target class.
     */
    private Intent splashRoute() {
        LaunchActivity splash = launch(LaunchActivity.class);
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensLoginWhenNobodyIsLoggedIn() throws Exception {
        LaunchActivity splash = launch(LaunchActivity.class);
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Activity shown = follow(splash, LoginAct.class);
        View root = shown.getWindow().getDecorView();
        // The decor view is already laid out by launch, so its width and height size the bitmap; a
        // zero size would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder has to exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + shown.getClass().getName() + "\n" + texts(shown) + "\nPicture: target/start.png");
        assertTrue(texts(shown).contains("登录"));
    }

    @Test
    public void splashOpensTeacherTabsForATeacher() {
        loginTeacher();
        assertTrue(splashRoute().getComponent().getClassName().equals(BaseTeacherTabActivity.class.getName()));
    }

    @Test
    public void splashOpensInstitutionTabsForAnInstitutionUser() {
        loginInstitution();
        assertTrue(splashRoute().getComponent().getClassName().equals(BaseTabActivity.class.getName()));
    }
}
