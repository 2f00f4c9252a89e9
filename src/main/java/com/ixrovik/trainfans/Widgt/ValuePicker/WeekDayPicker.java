/*
 * Weekday wheel with values 1..7 labelled by TimeUtil.formatWeekDay, shown in the shared bottom
 * dialog from PXFDatePickerYM.createDialog. Confirming reports the selected value 1..7.
 */
package com.ixrovik.trainfans.Widgt.ValuePicker;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.melvetix.utils.TimeUtil;

/**
 * 星期选择器: 周一..周日 → 1..7
 */
public class WeekDayPicker {

    public interface Callback {
        void onSelected(int index);
    }

    private NumberPicker mPicker;
    private Dialog mDialog;

    public WeekDayPicker(Context context, Callback callback) {
        mPicker = new NumberPicker(context);
        mPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        String[] days = new String[7];
        // Label i belongs to value i + 1, so days[0] is shown for value 1.
        for (int i = 0; i < 7; i++) days[i] = TimeUtil.formatWeekDay(i + 1);
        mPicker.setMinValue(1);
        mPicker.setMaxValue(7);
        // NumberPicker requires at least max - min + 1 = 7 labels here, or it throws.
        mPicker.setDisplayedValues(days);
        mPicker.setWrapSelectorWheel(false);
        mDialog = PXFDatePickerYM.createDialog(context, mPicker, () -> callback.onSelected(mPicker.getValue()));
    }

    /** 0 也当作周日 */
    public void show(int current) {
        mPicker.setValue(current == 0 ? 7 : current);
        mDialog.show();
    }
}
