// Stand-in for the Yandex ads SDK (ad network not served): initialising completes with no ads.
package com.yandex.mobile.ads.common;

import android.content.Context;

public final class YandexAds {
    public static boolean debugErrorIndicator;

    private YandexAds() {
    }

    public static void enableDebugErrorIndicator(boolean enabled) {
        debugErrorIndicator = enabled;
    }

    public static void initialize(Context context, InitializationListener listener) {
        if (listener != null) {
            listener.onInitializationCompleted();
        }
    }

    public interface InitializationListener {
        void onInitializationCompleted();
    }
}
