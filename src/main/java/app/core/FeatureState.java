package app.core;

/** The on/off state of a feature that a settings switch shows (ActivityRunnable case 25 checks the switch by it). */
public final class FeatureState {
    public static boolean enabled;

    private FeatureState() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
