/*
 * Replacement for Android-PickerView (com.bigkoo.pickerview), written for this app: the common
 * part of its pickers. Each picker is shown in a framework AlertDialog with a "取消" (cancel)
 * button and a "确定" (confirm) button; confirm closes the dialog and reports the selection.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public abstract class BasePickerView {
    final AlertDialog dialog;

    BasePickerView(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> returnData())
                .create();
    }

    /**
     * Hands the current selection to the app's listener.
     */
    abstract void returnData();

    View confirmButton() {
        return dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    }

    public void show() {
        dialog.show();
    }
}
