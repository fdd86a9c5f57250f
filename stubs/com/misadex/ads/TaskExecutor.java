// Stand-in for the ad SDK's preloader (the app's ads facade; no ad network is served): the preloaded ads by source + placement id, always empty, so AdLoader loads (and gets no ad).
package com.misadex.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskExecutor {
    public final int maxPreloads;
    public final Map<String, Object> cachedAds = new ConcurrentHashMap<>();

    public TaskExecutor(int maxPreloads) {
        this.maxPreloads = maxPreloads;
    }
}
