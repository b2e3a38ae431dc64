/*
 * Replacement for BaseUtils of the iknow.android.utils module, which no package registry serves: the
 * start-up call the app makes. Nothing in the app reads the context back, so nothing is kept.
 */
package iknow.android.utils;

import android.content.Context;

public final class BaseUtils {

    private BaseUtils() {
    }

    public static void init(Context context) {
    }
}
