// Stand-in for the AppLovin ads SDK (ad network not served): initialising reports an SDK with no ads.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    public final Context context;
    public AppLovinSdkInitializationConfiguration configuration;

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(context.getApplicationContext());
        }
        return instance;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        this.configuration = configuration;
        if (listener != null) {
            listener.onSdkInitialized(configuration);
        }
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkInitializationConfiguration configuration);
    }
}
