// Stand-in for the ads SDK entry point (not served): initialising it starts no ad network.
package app.core;

import android.content.Context;

public final class AdSdk {

    public static boolean initialized;

    private AdSdk() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    /** The About page's user-experience switch; the stand-in only keeps the choice. */
    public static boolean userExperienceEnabled;

    public static void setUserExperienceEnabled(boolean enabled) {
        userExperienceEnabled = enabled;
    }
}
