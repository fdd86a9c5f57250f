/*
 * Starts the app's ad setup at launch from one AdsConfig. It stores the config in a static field,
 * then uses the config's flags to decide whether to start a background task thread, initialize
 * each enabled ad SDK with its own callback, and register lifecycle tracking. It ends by building
 * a Room database on the stored application.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.github.obrivik.dao.ObriVikDatabase;
import com.misadex.ads.TaskExecutor;
import com.yandex.mobile.ads.common.YandexAds;

import java.util.ArrayList;

public abstract class AdsInitializer {
    /**
     * Public and static, and replaced by each init call, even when that call then stops on null
     * params.
     */
    public static AdsConfig config;
    public static final TaskExecutor executor = new TaskExecutor(2);

    public static void init(AdsConfig adsConfig) {
        config = adsConfig;
        // This check runs after config is assigned, so a rejected config still stays in the static
        // field.
        if (adsConfig.params == null) {
            ErrorLogger.error("ads init failed, params not allow null");
            return;
        }
        if (adsConfig.backgroundTaskEnabled) {
            // Each init call with this flag starts a new plain thread; the shared executor is not
            // used.
            new Thread(new InitializerCallback(4)).start();
        }
        // From here on the flags are read through the static config, which is the same object as
        // adsConfig.
        if (config.pangleEnabled) {
            PAGSdk.init(config.app, new PAGConfig.Builder().appId(null).appIcon(0).debugLog(false).supportMultiProcess(false).build(), new PagInitCallback());
        }
        if (config.yandexEnabled) {
            YandexAds.enableDebugErrorIndicator(false);
            YandexAds.initialize(config.app, new YandexInitCallback());
        }
        if (config.appLovinEnabled) {
            // An exception during AppLovin setup is logged as an event carrying only its class
            // name, and the later steps still run.
            try {
                AppLovinSdkInitializationConfiguration configuration = AppLovinSdkInitializationConfiguration.builder(null).setMediationProvider("max").build();
                AppLovinSdk.getInstance(config.app).initialize(configuration, new AppLovinInitCallback());
            } catch (Exception e) {
                Request.logEvent("applovin_init_err", e.getClass().getSimpleName());
            }
        }
        if (config.lifecycleTracking) {
            // One object receives both the per-activity callbacks and the whole-process lifecycle
            // events.
            LifecycleCallbacks callbacks = new LifecycleCallbacks();
            new ArrayList<>();
            new Handler(Looper.getMainLooper());
            config.app.registerActivityLifecycleCallbacks(callbacks);
            androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().addObserver(callbacks);
        }
        {
            // The app must be stored before the next line reads it back to build the database
            // named obrivik_ads_db.
            com.github.obrivik.a instance = com.github.obrivik.a.a_10;
            com.github.obrivik.a.b_3 = config.app;
            com.github.obrivik.a.d_3 = androidx.room.Room.databaseBuilder(com.github.obrivik.a.b_3, ObriVikDatabase.class, "obrivik_ads_db").build();
        }
    }
}
