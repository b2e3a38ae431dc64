/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview), written for this app: the listener
 * an OptionsPickerView calls when its confirm button is pressed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * The chosen index of each level; unused levels report 0. v is the confirm button.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
