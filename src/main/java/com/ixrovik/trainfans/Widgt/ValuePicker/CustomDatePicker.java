/*
 * A 1..99 number wheel shown in the shared bottom dialog from PXFDatePickerYM.createDialog.
 * Confirming passes the wheel's value to the handler.
 */
package com.ixrovik.trainfans.Widgt.ValuePicker;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

/**
 * 课时数选择器 (1..99)
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(int value);
    }

    private NumberPicker mPicker;
    private Dialog mDialog;

    public CustomDatePicker(Context context, ResultHandler handler) {
        mPicker = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's text field from taking focus, so values
        // change only by scrolling.
        mPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mPicker.setMinValue(1);
        mPicker.setMaxValue(99);
        // With wrapping off, scrolling past 99 does not jump back to 1.
        mPicker.setWrapSelectorWheel(false);
        mDialog = PXFDatePickerYM.createDialog(context, mPicker, () -> handler.handle(mPicker.getValue()));
    }

    public void show(int current) {
        // NumberPicker clamps values outside 1..99 to the nearest bound; for example, show(0)
        // displays 1.
        mPicker.setValue(current);
        mDialog.show();
    }
}
