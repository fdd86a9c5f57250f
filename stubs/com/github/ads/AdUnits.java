// Stand-in for the app's ads module (ad unit catalogue); no ad network is connected, so no unit has ad ids.
package com.github.ads;

import app.core.AdPids;

public enum AdUnits {
    UNIT_APP_OPEN, UNIT_BANNER_GALLERY, UNIT_BANNER_GALLERY_EXTERNAL, UNIT_BANNER_MARKDOWN,
    UNIT_INTERS_ANALYSIS, UNIT_INTERS_CLEANER_AFTER, UNIT_INTERS_CLEANER_PRE, UNIT_INTERS_OPEN;

    /** Default wait for an ad load, in ms. */
    public long getDefLoadWaitTime() {
        return 3000L;
    }

    /** Configured wait; no remote configuration, so 0 (callers fall back to the default). */
    public long getLoadWaitTime() {
        return 0L;
    }

    /** '#'-separated ad sources to try; none. */
    public String getPriority() {
        return "";
    }

    public String getTag() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    public AdPids toAdPids() {
        return new AdPids(getTag());
    }
}
