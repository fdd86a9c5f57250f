/*
 * Immutable record of a media timeline, an index kept in flags, and a length.
 */
package app.core;

public final class IndexedEntry {
    public final long length;
    public final MediaTimeline file;
    public final int flags;

    public IndexedEntry(MediaTimeline timeline, int streamIndex, long length) {
        this.file = timeline;
        // The constructor's streamIndex is stored in flags.
        this.flags = streamIndex;
        this.length = length;
    }
}
