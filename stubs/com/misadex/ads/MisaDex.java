// Stand-in for the ads module's entry point (ads SDK, not served): never initialised, so it holds no application and no app-open settings.
package com.misadex.ads;

import android.app.Application;

public final class MisaDex {
    private static Application application;
    private static AppOpenManager.AppOpenConfig appOpenConfig;

    public static Application getApplication() {
        return application;
    }

    public static AppOpenManager.AppOpenConfig getAppOpenConfig() {
        return appOpenConfig;
    }
}
