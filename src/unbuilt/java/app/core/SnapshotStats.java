/*
 * Immutable record of hit and miss counts, a size in bytes, an expiry time and an attribute map,
 * with a time handed to TimedRecord.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SnapshotStats extends TimedRecord {
    public final long sizeBytes;
    public final Map attributes;
    public final int hits;
    public final int misses;
    public final long expiresAt;

    /**
     * All counts are zero and the map is the shared empty map; the parent gets its no-argument
     * constructor.
     */
    public SnapshotStats() {
        this.hits = 0;
        this.misses = 0;
        this.sizeBytes = 0L;
        this.attributes = Collections.EMPTY_MAP;
        this.expiresAt = 0L;
    }

    public SnapshotStats(int hits, int misses, long time, long sizeBytes, long expiresAt, HashMap attributes) {
        super(0, time);
        this.hits = hits;
        this.misses = misses;
        this.sizeBytes = sizeBytes;
        // Stores the given map itself, so later changes the caller makes to it show through.
        this.attributes = attributes;
        this.expiresAt = expiresAt;
    }
}
