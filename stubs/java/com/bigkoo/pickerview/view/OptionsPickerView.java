/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview), written for this app: a one-level
 * option picker, a framework NumberPicker showing each item's toString(), in the dialog of
 * BasePickerView. Confirm reports the chosen index through OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker picker;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
        picker = new NumberPicker(context);
        // Keeps the keyboard away: the values are chosen by scrolling, not typed.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        dialog.setView(picker);
    }

    /**
     * Shows the items with the first one selected.
     */
    public void setPicker(List<T> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
        picker.setValue(0);
    }

    @Override
    void returnData() {
        listener.onOptionsSelect(picker.getValue(), 0, 0, confirmButton());
    }
}
