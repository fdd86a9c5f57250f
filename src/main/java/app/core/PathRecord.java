package app.core;

/** One stored row about a path: two numbers read with it (as the query gives them) and an optional tag. */
public final class PathRecord {
    public final long first;
    public final long second;
    public final String path;
    public final Object tag;

    public PathRecord(long first, long second, String path, Object tag) {
        this.first = first;
        this.second = second;
        this.path = path;
        this.tag = tag;
    }
}
