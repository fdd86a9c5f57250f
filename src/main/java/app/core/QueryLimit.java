package app.core;

/** Limits of the event store: max is how many events one query loads at most. */
public final class QueryLimit {
    public static final QueryLimit DEFAULT = new QueryLimit(200);

    public final int max;

    public QueryLimit(int max) {
        this.max = max;
    }
}
