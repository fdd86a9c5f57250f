package app.core;

import com.vallenix.fileexplorer.App;

import java.util.Map;

/** What AdsInitializer.init starts: the app, the ad parameters and which networks are on. */
public final class AdsConfig {
    public final App app;
    public final Map<String, String> params;
    public boolean backgroundTaskEnabled;
    public boolean pangleEnabled;
    public boolean yandexEnabled;
    public boolean appLovinEnabled;
    public boolean lifecycleTracking;

    public AdsConfig(App app, Map<String, String> params) {
        this.app = app;
        this.params = params;
    }
}
