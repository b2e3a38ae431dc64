/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview), written for this app: builds a
 * TimePickerView that reports to the given listener.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Accepted for the app's call; the picker opens in a dialog window of its own, not inside decorView.
     */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener);
    }
}
