/*
 * Shows a welcome layout for 1.5 seconds, then opens the institution tab screen, the teacher tab
 * screen or the login screen, depending on the stored login state and role, and closes itself.
 */
package com.ixrovik.trainfans.Base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.melvetix.utils.IntentUtil;
import com.ixrovik.trainfans.Login.Controller.LoginAct;
import com.ixrovik.trainfans.R;
import com.ixrovik.trainfans.SystemtService.SPManager.UserInfoMangager;

public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_welcome_layout);
        Handler handler = new Handler();
        // After a delay of 1500 ms, forwardToHomeAct runs on the main thread through this Handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                forwardToHomeAct();
            }
        }, 1500);
    }


    private void forwardToHomeAct() {
        // Logged-in users are routed by role; everyone else goes to login.
        if (UserInfoMangager.isLogined(this)) {
            if (UserInfoMangager.getIsInstitutionRole(this))
                IntentUtil.startActivity(this, BaseTabActivity.class);
            else
                IntentUtil.startActivity(this, BaseTeacherTabActivity.class);
        }else{
            IntentUtil.startActivity(this, LoginAct.class);
        }
        // Finishing here removes the splash screen, so back from the next screen does not return
        // to it.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false without calling the superclass, so back press tracking never
        // starts and back does not close the splash screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return false;
    }
}
