package app.core;

import com.yandex.mobile.ads.common.YandexAds;

/** Logs that the Yandex network has started. */
public final class YandexInitCallback implements YandexAds.InitializationListener {
    @Override
    public void onInitializationCompleted() {
        Request.logEvent("yandex_init", "success");
    }
}
