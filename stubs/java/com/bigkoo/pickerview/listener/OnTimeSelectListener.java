/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview), written for this app: the listener
 * a TimePickerView calls when its confirm button is pressed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * The chosen day at 00:00:00 local time. v is the confirm button.
     */
    void onTimeSelect(Date date, View v);
}
