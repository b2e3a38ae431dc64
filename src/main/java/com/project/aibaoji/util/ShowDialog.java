package com.project.aibaoji.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The app's one-button message dialog and its one shared loading dialog (shown by a presenter,
 * dismissed by its activity).
 */
public class ShowDialog {

    private static Dialog loadingDialog;

    /**
     * A dialog that back and outside taps do not cancel; its one button only closes it.
     */
    public static void singleDialog(Context context, String title, String message, String buttonText) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(buttonText, null)
                .setCancelable(false)
                .show();
    }

    /**
     * Shows a spinner that cannot be cancelled, replacing any loading dialog still shown.
     */
    public static void showLoadingDialog(Context context) {
        if (loadingIsShow()) {
            dismissLoadingDialog();
        }
        loadingDialog = new AlertDialog.Builder(context)
                .setView(new ProgressBar(context))
                .setCancelable(false)
                .show();
    }

    public static boolean loadingIsShow() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
