/*
 * Replacement for AndroidAutoSize's settings object (me.jessyan.autosize), which no package registry
 * serves: the one switch the app sets, kept for whoever reads it. The app uses no screen adaptation.
 */
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private boolean customFragment;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Whether fragments may declare their own adaptation. */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public boolean isCustomFragment() {
        return customFragment;
    }
}
