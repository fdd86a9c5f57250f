// Stand-in for the ads SDK's placement ids of one ad unit; no ad network, so no source has an id.
package app.core;

import com.misadex.ads.source.SourceType;

public final class AdPids {
    public final String id;

    public AdPids(String id) {
        this.id = id;
    }

    public String getPid(SourceType type) {
        return null;
    }
}
