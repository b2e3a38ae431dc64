package com.project.aibaoji.util;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;

import java.util.regex.Pattern;

/**
 * Small static helpers: tap throttling, phone number check and fade animations.
 */
public class ToolsUtil {

    // Taps closer together than this are refused.
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static final long FADE_DURATION = 300;
    // Mainland mobile numbers: 11 digits, "1" then 3-9.
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    // Starts one interval back so the very first tap always passes.
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * True if at least MIN_CLICK_DELAY_TIME ms passed since the last accepted tap; only accepted
     * taps restart the interval.
     */
    public static boolean noFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isPhoneNumber(String phone) {
        return PHONE.matcher(phone).matches();
    }

    /**
     * Makes the view VISIBLE at once and fades it in.
     */
    public static void fadeIn(View view) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(FADE_DURATION);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**
     * Makes the view INVISIBLE at once (the parent keeps drawing it while the animation runs)
     * and fades it out. The layout does not change.
     */
    public static void fadeOut(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(FADE_DURATION);
        view.startAnimation(animation);
        view.setVisibility(View.INVISIBLE);
    }
}
