/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview), written for this app: a date picker
 * (year, month, day), a framework DatePicker in spinner mode starting at today, in the dialog of
 * BasePickerView. Confirm reports the chosen day through OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final DatePicker picker;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
        // The framework's Widget.DatePicker style is the spinner (wheel) mode.
        picker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        dialog.setView(picker);
    }

    @Override
    void returnData() {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        listener.onTimeSelect(day.getTime(), confirmButton());
    }
}
