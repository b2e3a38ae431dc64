/*
 * Stand-in for Mob's MobSDK (the sharing service's entry point, served only from Mob's own
 * repository and needing Mob's servers). It keeps the context given to init and remembers the
 * activity in front so the stand-in share sheet has a window to open in.
 */
package com.mob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class MobSDK {
    private static Context context;
    private static Activity resumedActivity;

    public static void init(Context context) {
        MobSDK.context = context;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Takes the user's answer to the privacy policy; nothing here sends data to Mob. The app
     * passes null for the callback.
     */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }

    /**
     * The context given to init (null before it).
     */
    public static Context getContext() {
        return context;
    }

    /**
     * The last resumed activity that is not destroyed yet, or null.
     */
    public static Activity getResumedActivity() {
        return resumedActivity;
    }
}
