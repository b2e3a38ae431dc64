/*
 * Replacement for AndroidAutoSize's settings object (me.jessyan.autosize), which no package registry
 * serves: the one switch the app sets. The app uses no screen adaptation, so it changes nothing.
 */
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Whether fragments may declare their own adaptation. */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        return this;
    }
}
