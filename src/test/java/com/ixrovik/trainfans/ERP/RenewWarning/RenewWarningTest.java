package com.ixrovik.trainfans.ERP.RenewWarning;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.ixrovik.trainfans.AppTest;
import com.ixrovik.trainfans.ERP.RenewWarning.Controller.RenewWarningHomeAct;
import com.ixrovik.trainfans.ERP.RenewWarning.Controller.SendRewarningSMSAct;
import com.ixrovik.trainfans.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import trainserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J25: renewal warnings, the threshold, ignoring one, and the renewal message. */
public class RenewWarningTest extends AppTest {

    private static NumberPicker picker(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker p = picker(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    private RenewWarningHomeAct openWarnings() {
        loginInstitution();
        RenewWarningHomeAct home = launch(RenewWarningHomeAct.class);
        waitForText(home, "刘小明");
        return home;
    }

    @Test
    public void warningsFollowTheSearchTheThresholdAndIgnoring() {
        RenewWarningHomeAct home = openWarnings();
        assertTrue(texts(home).contains("剩余3课节及以下的学员") && texts(home).contains("周子涵") && !texts(home).contains("陈思思"));
        home.findViewById(R.id.iv_basetitle_rightimg).performClick();
        type(home, R.id.et_basetitle_search, "赵");
        waitFor(() -> !texts(home).contains("刘小明"));
        assertTrue(texts(home).contains("赵一鸣"));
        tapText(home, "取消");
        waitForText(home, "刘小明");

        home.findViewById(R.id.iv_basetitle_rightimg2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        picker(dialog.getWindow().getDecorView()).setValue(5);
        tapText(dialog.getWindow().getDecorView(), "确定");
        waitForText(home, "陈思思");
        assertEquals("5", store().row("campus", "campus_id", "301").s("warning_term"));

        tapText(home, "忽略提醒");
        waitFor(() -> !texts(home).contains("刘小明"));
        assertEquals("1", store().row("apply", "apply_id", "8001").s("ignored"));
    }

    @Test
    public void aRenewalMessageGoesToTheStudentAndJoinsTheHistory() {
        RenewWarningHomeAct home = openWarnings();
        tapText(home, "刘小明");
        SendRewarningSMSAct sms = follow(home, SendRewarningSMSAct.class);
        waitForText(sms, "刘小明(13900000001)");
        waitFor(() -> texts(sms).contains("刘小明家长您好：刘小明在钢琴一对一(刘小明)的剩余课节为3节，请及时续费。"));
        tapText(sms, "发送");
        waitForToast("发送成功");
        List<Store.Rec> sent = store().rows("renew_sms", "member_id", "3001");
        assertEquals(2, sent.size());
        assertEquals("续费提醒", sent.get(1).s("dynamic_title"));
        assertTrue(sent.get(1).s("dynamic_content").contains("剩余课节为2节"));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(sms.isFinishing());
    }
}
