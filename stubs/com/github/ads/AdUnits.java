// Stand-in for the app's own ads module (com.github.ads, not in the tree): the ad placements the code names.
// No ad network is reached; each placement has no configured wait time or priority, so callers use their defaults.
package com.github.ads;

import app.core.AdPids;

public enum AdUnits {
    UNIT_APP_OPEN("app_open"),
    UNIT_BANNER_GALLERY("banner_gallery"),
    UNIT_BANNER_GALLERY_EXTERNAL("banner_gallery_external"),
    UNIT_BANNER_MARKDOWN("banner_markdown"),
    UNIT_INTERS_ANALYSIS("inters_analysis"),
    UNIT_INTERS_CLEANER_AFTER("inters_cleaner_after"),
    UNIT_INTERS_CLEANER_PRE("inters_cleaner_pre"),
    UNIT_INTERS_OPEN("inters_open");

    private final String tag;

    AdUnits(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    // No remote configuration: 0 tells callers to use the default wait
    public long getLoadWaitTime() {
        return 0L;
    }

    public long getDefLoadWaitTime() {
        return 3000L;
    }

    public String getPriority() {
        return "";
    }

    public AdPids toAdPids() {
        return new AdPids(tag);
    }
}
