/*
 * Decides when to show an app-open ad and keeps one loaded ad ready for that. It registers for
 * both per-activity callbacks and process lifecycle events. Activity callbacks track the current
 * activity, and each process ON_START either prefetches or shows, once launch and show intervals
 * allow it. fetchAd builds the source list from the config string, then startWaiting gives
 * uninitialized sources a short grace period before loadSource tries the sources in order until
 * one delivers an ad. The loaded ad, the shown flag and the retry counter are shared by all of
 * these paths.
 */
package com.misadex.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.misadex.ads.source.SourceType;

import java.util.ArrayList;
import java.util.List;

import caldevia.AdPreferences;
import caldevia.AdReporter;
import caldevia.AdStore;
import caldevia.AppOpenAd;
import caldevia.AppOpenLoadCallback;
import caldevia.AppOpenShowCallback;
import caldevia.AppOpenSource;
import caldevia.AppOpenSourceFactory;

public class AppOpenManager implements LifecycleEventObserver, Application.ActivityLifecycleCallbacks {
    public interface AppOpenConfig {
        String getSplashActivityName();
        boolean isEnabled();
        long getLaunchTime();
        AdStore getAdStore();
        long getShowIntervalMinutes();
        long getLaunchIntervalMinutes();
        String getSources();
        String getExcludedActivities();
    }

    /**
     * Read once in the constructor, so the config must already be available from MisaDex when this
     * manager is created.
     */
    private final AppOpenConfig config;
    /**
     * Ordered by the config source string. Earlier sources are tried first, and a later one only
     * after the previous one reports a load failure.
     */
    private final List<AppOpenSource> adSources = new ArrayList<>();
    private AppOpenAd appOpenAd = null;
    /**
     * Bound to the main looper, so delayed re-checks in startWaiting run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Incremented on each delayed re-check. Once it reaches 3, startWaiting stops delaying and
     * loads whatever sources it has.
     */
    private int retryCount = 0;
    private final AdStore adStore;
    private boolean isAdShown = false;
    private Activity currentActivity;
    private boolean isLoading = false;

    public AppOpenManager() {
        MisaDex.getApplication().registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.config = MisaDex.getAppOpenConfig();
        this.adStore = config.getAdStore();
    }

    // Waits up to three times for sources that are not yet initialized before loading.
    private void startWaiting(SourcesCallback sourcesCallback) {
        boolean loading = false;
        for (AppOpenSource source : adSources) {
            if (!source.isInitialized()) {
                loading = true;
            }
        }

        // With sources still initializing, this posts up to three re-checks 300 ms apart, about
        // 900 ms in all, before loading anyway. The post-increment compares before counting, so
        // values 0, 1 and 2 allow a delay.
        if (loading && retryCount++ < 3) {
            handler.postDelayed(() -> startWaiting(sourcesCallback), 300L);
            return;
        }
        retryCount = 0;
        // Reports true only if every source was initialized when waiting ended.
        AdReporter.reportSourcesReady("app_open", !loading);
        loadSource(0, sourcesCallback);
    }

    private boolean shouldShowAppOpen() {
        if (!config.isEnabled()) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Suppresses the ad shortly after launch. For example, with a 5-minute launch interval the
        // limit is 300000 ms, so an app launched 240000 ms ago returns false.
        if (now - config.getLaunchTime() <= config.getLaunchIntervalMinutes() * 60000L) {
            return false;
        }
        // Defaults to 0 when no ad has been shown yet, so only the show interval relative to the
        // epoch is checked, which any realistic clock passes.
        long lastShowTime = AdPreferences.getInstance().getLong("key_splash_ad_last_show_time", 0L);
        return (now - lastShowTime) > config.getShowIntervalMinutes() * 60000L;
    }

    private boolean isActivityAllowed(Activity activity) {
        if (activity == null) {
            return true;
        }
        // A "#"-separated list of simple class names. It is matched against getSimpleName, not the
        // fully qualified name used for the splash check.
        String disabledActivities = config.getExcludedActivities();
        if (TextUtils.isEmpty(disabledActivities)) {
            return true;
        }
        String[] activityArray = disabledActivities.split("#");
        String activityName = activity.getClass().getSimpleName();
        for (String item : activityArray) {
            // Empty segments, such as those produced by "A##B" or a leading "#", are skipped. Only
            // exact, case-sensitive matches exclude an activity.
            if (!TextUtils.isEmpty(item) && item.equals(activityName)) {
                return false;
            }
        }
        return true;
    }

    private void loadSource(int index, SourcesCallback sourcesCallback) {
        if (index < adSources.size()) {
            AppOpenSource source = adSources.get(index);
            source.load(new AppOpenLoadCallback() {
                @Override
                public void onLoadFailed(String error) {
                    // Falls through to the next source on failure. Once index passes the list
                    // size, nothing more is loaded.
                    loadSource(index + 1, sourcesCallback);
                }

                @Override
                public void onLoaded(@NonNull AppOpenAd ad) {
                    // Keeps only the most recent ad. Later shows read it through isAdAvailable.
                    appOpenAd = ad;
                    if (sourcesCallback != null) {
                        sourcesCallback.onLoaded();
                    }
                }
            });
        }
    }

    public void fetchAd(SourcesCallback sourcesCallback) {
        // A still-valid ad short-circuits the whole load, and the callback fires right away.
        if (isAdAvailable()) {
            if (sourcesCallback != null) {
                sourcesCallback.onLoaded();
            }
            return;
        }
        String data = config.getSources();
        AdReporter.reportSources(adStore.getId(), data);
        // An empty source string leaves the previous source list untouched, so earlier sources are
        // reused.
        if (!TextUtils.isEmpty(data)) {
            adSources.clear();
            String[] adSourceArray = data.split("#");
            for (String adSource : adSourceArray) {
                if (!TextUtils.isEmpty(adSource)) {
                    SourceType sourceType = SourceType.from(adSource);
                    if (sourceType != null) {
                        // Unknown type names, or types the factory cannot build, are dropped
                        // silently, so the list may end up empty.
                        AppOpenSource source = AppOpenSourceFactory.create(MisaDex.getApplication(), adStore, sourceType);
                        if (source != null) {
                            adSources.add(source);
                        }
                    }
                }
            }
        }
        startWaiting(sourcesCallback);
    }
    public boolean isAdAvailable() {
        return appOpenAd != null && appOpenAd.isAvailable();
    }

    public void showAppOpen(Activity activity, ShowCallback showCallback) {
        // Excluded activities never show the ad, but a prefetch is still started so an ad is ready
        // for the next allowed activity.
        if (!isActivityAllowed(activity)) {
            if (showCallback != null) {
                showCallback.onComplete();
            }
            fetchAd(null);
            return;
        }
        // isAdShown blocks a second show while one is on screen.
        if (!isAdShown && isAdAvailable()) {
            appOpenAd.setShowCallback(new AppOpenShowCallback() {
                @Override
                public void onAdDismissed() {
                    // Clears the shown ad so isAdAvailable turns false and the next fetchAd
                    // actually loads a new one.
                    appOpenAd = null;
                    isAdShown = false;
                    fetchAd(null);
                    if (showCallback != null) {
                        showCallback.onComplete();
                    }
                }

                @Override
                public void onAdShown() {
                    isAdShown = true;
                    // This timestamp feeds the show-interval check in shouldShowAppOpen.
                    AdPreferences.getInstance().putLong("key_splash_ad_last_show_time", System.currentTimeMillis());
                    if (appOpenAd != null) {
                        AdReporter.reportAdShown(appOpenAd.getSourceName(), appOpenAd.getAdUnitId());
                    }
                    AdReporter.reportShowActivity(activity.getClass().getSimpleName());
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdFailedToShow(String error) {
                    appOpenAd = null;
                    isAdShown = false;
                    fetchAd(null);
                    if (showCallback != null) {
                        showCallback.onComplete();
                    }
                }
            });
            appOpenAd.show(activity);
        } else {
            // Starts a load for next time before releasing the caller, since no ad can be shown
            // now.
            fetchAd(null);
            if (showCallback != null) {
                showCallback.onComplete();
            }
        }
    }

    public interface SourcesCallback {
        void onLoaded();
    }

    public interface ShowCallback {
        void onComplete();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) { }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) { }

    @Override
    public void onActivityStopped(@NonNull Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) { }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared on any activity's destruction, not only the current one's. A foreground event
        // before the next start or resume then does nothing.
        currentActivity = null;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // ON_START from ProcessLifecycleOwner marks the app coming to the foreground.
        if (event == Lifecycle.Event.ON_START && shouldShowAppOpen()) {
            if (currentActivity != null) {
                // Compared by fully qualified name. The splash screen only prefetches, and the ad
                // is shown on any other activity.
                if (currentActivity.getClass().getName().equals(config.getSplashActivityName())) {
                    fetchAd(null);
                } else {
                    showAppOpen(currentActivity, null);
                }
            }
        }
    }
}
