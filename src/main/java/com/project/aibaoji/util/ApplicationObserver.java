package com.project.aibaoji.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches the process lifecycle (App registers it on ProcessLifecycleOwner) and logs when the
 * app comes to the foreground or goes to the background.
 */
public class ApplicationObserver implements LifecycleEventObserver {

    private static final String TAG = "ApplicationObserver";

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            Log.d(TAG, "foreground");
        } else if (event == Lifecycle.Event.ON_STOP) {
            Log.d(TAG, "background");
        }
    }
}
