/*
 * Immutable pair of a TimelineEntry and a long timestamp, both fixed at construction.
 */
package app.core;

public final class ItemTimestamp {
    public final TimelineEntry item;
    public final long timestamp;

    public ItemTimestamp(TimelineEntry item, long timestamp) {
        this.item = item;
        this.timestamp = timestamp;
    }
}
