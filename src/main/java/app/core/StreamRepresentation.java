package app.core;

import java.util.List;

/** One encoding of a stream: its base urls and its own cache key, if it has one. */
public final class StreamRepresentation {
    public final List<BaseUrlEntry> baseUrls;
    public final String cacheKey;

    public StreamRepresentation(List<BaseUrlEntry> baseUrls, String cacheKey) {
        this.baseUrls = baseUrls;
        this.cacheKey = cacheKey;
    }

    public String key() {
        return cacheKey;
    }
}
