package caldevia;

/** Where a media segment is read from: a uri and the byte range in it (length -1 to its end). */
public final class SegmentRange {
    public final String uri;
    public final long start;
    public final long length;

    public SegmentRange(String uri, long start, long length) {
        this.uri = uri;
        this.start = start;
        this.length = length;
    }
}
