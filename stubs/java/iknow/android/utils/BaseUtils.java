/*
 * Replacement for BaseUtils of the iknow.android.utils module, which no package registry serves: keeps
 * the application context given at start-up.
 */
package iknow.android.utils;

import android.content.Context;

public final class BaseUtils {
    private static Context context;

    private BaseUtils() {
    }

    public static void init(Context context) {
        BaseUtils.context = context.getApplicationContext();
    }
}
