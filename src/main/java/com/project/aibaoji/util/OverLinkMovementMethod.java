/*
 * Link movement method that, while the shared static canScroll flag is false, consumes ACTION_MOVE
 * events without scrolling. Every other action gets the normal link handling. getInstance lazily
 * creates one instance shared by all callers.
 */
package com.project.aibaoji.util;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class OverLinkMovementMethod extends LinkMovementMethod {
    private static OverLinkMovementMethod sInstance;
    private static Object FROM_BELOW = new NoCopySpan.Concrete();
    /**
     * A static flag, so changing it affects every TextView that uses this method at once.
     */
    public static boolean canScroll;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean result = false;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (canScroll) {
                result = super.onTouchEvent(widget, buffer, event);
            } else {
                result = true;
            }
        } else {
            result = super.onTouchEvent(widget, buffer, event);
        }
        return result;
    }

    public static MovementMethod getInstance() {
        // The check is not synchronized, so calls are expected on a single thread.
        if (sInstance == null) {
            sInstance = new OverLinkMovementMethod();
        }
        return sInstance;
    }
}
