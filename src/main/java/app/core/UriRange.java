package app.core;

/** A byte range of a stream file: its path (relative to a base url), start and length (-1 to the end). */
public final class UriRange {
    public final String path;
    public final long start;
    public final long length;

    public UriRange(String path, long start, long length) {
        this.path = path;
        this.start = start;
        this.length = length;
    }
}
