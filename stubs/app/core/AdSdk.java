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
}
