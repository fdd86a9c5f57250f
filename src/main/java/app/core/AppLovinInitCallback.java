package app.core;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

/** Logs that the AppLovin network has started. */
public final class AppLovinInitCallback implements AppLovinSdk.SdkInitializationListener {
    @Override
    public void onSdkInitialized(AppLovinSdkInitializationConfiguration configuration) {
        Request.logEvent("applovin_init", String.valueOf(configuration.mediationProvider));
    }
}
