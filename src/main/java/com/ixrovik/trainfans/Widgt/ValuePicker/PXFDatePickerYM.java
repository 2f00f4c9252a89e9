/*
 * Bottom-sheet date/time picker built from five wheels for year, month, day, hour and minute. mCal
 * holds the current selection: show parses the start time, clamps it to [mStart, mEnd] and loads
 * the wheels, and each wheel change rebuilds mCal from all the wheels, clamps it again and reloads
 * them. Confirming formats mCal with FORMAT. showSpecificTime and setIsLoop should be called
 * before show, because mode and looping take effect during clamp and refresh.
 */
package com.ixrovik.trainfans.Widgt.ValuePicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixrovik.trainfans.R;
import com.melvetix.utils.AppUtil;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 底部弹出的日期时间选择器. 模式: 0 年月日时分, 1 年月, 2 年月日, 3 时分.
 * 结果总是 yyyy-MM-dd HH:mm, 范围限制在 [start, end].
 */
public class PXFDatePickerYM {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    /**
     * Wheel i edits FIELDS[i]. The month wheel shows Calendar.MONTH + 1 because Calendar months
     * start at 0.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final NumberPicker[] mPickers = new NumberPicker[5];
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    /**
     * Selected moment. Seconds and milliseconds are zeroed in show.
     */
    private final Calendar mCal = Calendar.getInstance();
    private Dialog mDialog;
    private int mMode;
    private boolean mLoop;

    public PXFDatePickerYM(Context context, ResultHandler handler, String start, String end) {
        // A null or unparseable bound falls back to the current time through parse.
        mStart.setTime(parse(start));
        mEnd.setTime(parse(end));
        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < mPickers.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // A change on any wheel recomputes the whole selection, because a year or month change
            // can alter the valid day range.
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onPicked());
            // Weight 1 with zero width splits the row equally among the visible wheels; GONE
            // wheels take no space.
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mPickers[i] = picker;
        }
        mDialog = createDialog(context, wheels, () -> handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(mCal.getTime())));
    }

    /** 底部对话框: 取消 / 确定 + 内容 */
    static Dialog createDialog(Context context, View content, Runnable onSure) {
        Dialog dialog = new Dialog(context, R.style.pxf_dialog_style);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        int padding = AppUtil.dip2px(context, 15);
        String[] texts = {"取消", "确定"};
        for (int i = 0; i < texts.length; i++) {
            // Index 1 is the confirm button. Both buttons dismiss the dialog, but only confirm
            // runs onSure.
            final boolean sure = i == 1;
            TextView tv = new TextView(context);
            tv.setText(texts[i]);
            tv.setTextSize(16);
            tv.setPadding(padding, padding, padding, padding);
            tv.setGravity(sure ? Gravity.END : Gravity.START);
            if (sure) tv.setTextColor(context.getResources().getColor(R.color.main_color));
            tv.setOnClickListener(v -> {
                dialog.dismiss();
                if (sure) onSure.run();
            });
            bar.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(bar);
        root.addView(content);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Pinned to the bottom of the screen at full width, with height set by the content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private static Date parse(String time) {
        // Tries the full pattern, then date-only; a date-only string fails the first and parses
        // with the second as 00:00. Parsing with a ParsePosition returns null instead of throwing,
        // so a failed pattern just moves to the next one.
        for (String p : new String[]{FORMAT, "yyyy-MM-dd"}) {
            Date d = time == null ? null : new SimpleDateFormat(p, Locale.CHINA).parse(time.trim(), new ParsePosition(0));
            if (d != null) return d;
        }
        return new Date();
    }

    public void showSpecificTime(int mode) {
        mMode = mode;
        // Visibility per wheel. Mode 1 shows year and month, mode 2 adds day, mode 3 shows only
        // hour and minute, and mode 0 shows all five. Any other value behaves like mode 1.
        boolean[] shown = {mode != 3, mode != 3, mode == 0 || mode == 2, mode == 0 || mode == 3, mode == 0 || mode == 3};
        for (int i = 0; i < mPickers.length; i++) {
            mPickers[i].setVisibility(shown[i] ? View.VISIBLE : View.GONE);
        }
    }

    public void setIsLoop(boolean isLoop) {
        mLoop = isLoop;
    }

    public void show(String time) {
        mCal.setTime(parse(time));
        // Zeroed so a fallback "now", which carries seconds, compares against the minute-precision
        // bounds only by its minutes.
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MILLISECOND, 0);
        clamp();
        refresh();
        mDialog.show();
    }

    private void onPicked() {
        // The day is read first and set to 1 before year and month change, so the lenient Calendar
        // cannot roll over. Without this, January 31 moved to February would become a March day.
        // The saved day is then capped, so 31 becomes 28 in a non-leap February.
        int day = mPickers[2].getValue();
        mCal.set(Calendar.DAY_OF_MONTH, 1);
        mCal.set(Calendar.YEAR, mPickers[0].getValue());
        mCal.set(Calendar.MONTH, mPickers[1].getValue() - 1);
        mCal.set(Calendar.DAY_OF_MONTH, Math.min(day, mCal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        mCal.set(Calendar.HOUR_OF_DAY, mPickers[3].getValue());
        mCal.set(Calendar.MINUTE, mPickers[4].getValue());
        clamp();
        refresh();
    }

    // 只选时分时不限制日期
    private void clamp() {
        if (mMode == 3) return;
        if (mCal.before(mStart)) mCal.setTime(mStart.getTime());
        if (mCal.after(mEnd)) mCal.setTime(mEnd.getTime());
    }

    private void refresh() {
        int[] min = {mStart.get(Calendar.YEAR), 1, 1, 0, 0};
        // The day wheel's limit follows mCal's month, for example 29 for a leap-year February.
        int[] max = {mEnd.get(Calendar.YEAR), 12, mCal.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59};
        for (int i = 0; i < mPickers.length; i++) {
            // Each range is widened to include the current value, so setValue is never clamped.
            // This matters in mode 3, where there is no clamp and the year can lie outside [start,
            // end].
            mPickers[i].setMinValue(Math.min(min[i], mCal.get(FIELDS[i]) + (i == 1 ? 1 : 0)));
            mPickers[i].setMaxValue(Math.max(max[i], mCal.get(FIELDS[i]) + (i == 1 ? 1 : 0)));
            mPickers[i].setValue(mCal.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            // Looping is reapplied on every refresh, so setIsLoop takes effect on the next show or
            // wheel change.
            mPickers[i].setWrapSelectorWheel(mLoop);
        }
    }
}
