/*
 * Wraps a pool of ads built from one set of ad units, and records when ads are shown. The
 * constructor builds the pool, and later show calls display the first ready ad, store two
 * timestamps in preferences and start preloading per ad source. The destroyed flag and the pool's
 * released flag both gate the public methods, so destroy turns every later call into a no-op.
 * Callbacks are held in fields and cleared on destroy.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import com.vallenix.fileexplorer.App;
import com.misadex.ads.TaskExecutor;
import com.misadex.ads.source.SourceType;
import com.github.ads.AdUnits;
import com.github.ads.LoadStatus;

import java.util.ArrayList;

public final class AdLoader
{
    public final PrefsManager prefs;
    public final AdUnits adUnits;
    public final AdPool adQueue;
    /**
     * Load-result listener; cleared by destroy and replaced by setCallback.
     */
    public AdCallback callback;
    /**
     * Listener for the most recent show request; set before an ad is shown, or before onSkipped
     * when none is ready.
     */
    public AdShowCallback pendingCallback;
    /**
     * Volatile so a destroy on one thread is seen by show or setCallback on another.
     */
    public volatile boolean destroyed;
    
    public AdLoader(final Activity activity, final AdUnits adUnits) {
        this.callback = null;
        this.pendingCallback = null;
        this.destroyed = false;
        this.prefs = PrefsManager.getInstance();
        AudioSessions.ensureActivity(activity);
        this.adUnits = adUnits;
        this.adQueue = new AdPool(activity, adUnits.toAdPids());
        new AdLoaderHelper(this);
    }
    
    public final void destroy() {
        this.destroyed = true;
        this.callback = null;
        this.pendingCallback = null;
        final AdPool adQueue = this.adQueue;
        if (adQueue.released) {
            return;
        }
        // The pool is marked released before its ads are torn down, so hasReadyAd and show stop
        // walking the list at once, and a second destroy returns early.
        adQueue.released = true;
        for (BaseAd ad : adQueue.ads) {
            ad.setListener(null);
            ad.destroy();
        }
        ((ArrayList) adQueue.ads).clear();
    }
    
    /**
     * True only if the pool is not released and at least one ad reports ready; an empty pool gives
     * false.
     */
    public final boolean hasReadyAd() {
        final AdPool adQueue = this.adQueue;
        if (!adQueue.released) {
            for (BaseAd ad : adQueue.ads) {
                if (ad.isReady()) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * After storing a non-null callback, it always reports FAILED_PREMIUM to it; checkPremium's
     * result is not used.
     */
    public final void setCallback(final AdCallback callback) {
        if (!this.destroyed) {
            this.callback = callback;
            PurchasePrefs.checkPremium();
            final AdCallback current = this.callback;
            if (current != null) {
                current.onLoadFailed(LoadStatus.FAILED_PREMIUM);
            }
        }
    }
    
    public final void show(final AdShowCallback pendingCallback) {
        if (this.destroyed) {
            return;
        }
        // The same readiness check runs again in the loop below, so only the first ready ad in
        // pool order is shown.
        if (this.hasReadyAd()) {
            this.pendingCallback = pendingCallback;
            final AdPool adQueue = this.adQueue;
            if (!adQueue.released) {
                for (BaseAd ad : adQueue.ads) {
                    if (ad.isReady()) {
                        ad.show();
                        break;
                    }
                }
            }
            // One key is per ad-unit tag and one is global, so callers can throttle per placement
            // or across all placements.
            this.prefs.putLong("key_ad_last_show_time" + this.adUnits.getTag(), System.currentTimeMillis());
            this.prefs.putLong("key_ad_all_last_show_time", System.currentTimeMillis());
            final AdUnits adUnits = this.adUnits;
            final TaskExecutor preloader = AdsInitializer.executor;
            final AdPids adPids = adUnits.toAdPids();
            final String priority = adUnits.getPriority();
            Request.log("ads_cache", adPids.id + "-" + priority);
            // Preload the next ad for each source listed in the '#'-separated priority string.
            if (!TextUtils.isEmpty(priority)) {
                for (String sourceName : priority.split("#")) {
                    if (!TextUtils.isEmpty(sourceName)) {
                        final SourceType type = SourceType.from(sourceName);
                        if (type != null) {
                            // A cached ad for this source and pid ends the whole method, so
                            // sources later in the priority string are not preloaded on this call.
                            if (preloader.cachedAds.get(type.name() + adPids.getPid(type)) != null) {
                                AdEvents.onAlreadyCached();
                                return;
                            }
                            final String pid = adPids.getPid(type);
                            BaseAd ad = null;
                            // Only the three AdMob source types and Pangle build an ad; other
                            // types, or a missing pid, load nothing.
                            if (pid != null) {
                                switch (type) {
                                    case ADMOB:
                                    case ADMOB1:
                                    case ADMOB2:
                                        ad = new AdmobAd(null, type, pid);
                                        break;
                                    case PANGLE:
                                        ad = new PangleAd(null, type, pid);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            if (ad != null) {
                                // The app reference is read but not passed on; load runs on the ad
                                // built with a null first argument.
                                final App app = AdsInitializer.config.app;
                                ad.load();
                            }
                        }
                    }
                }
            }
        }
        else {
            // With no ready ad, the caller is told right away through onSkipped.
            this.pendingCallback = pendingCallback;
            if (pendingCallback != null) {
                pendingCallback.onSkipped();
            }
        }
    }
}
