package app.core;

/** A scroll position packed by AppUtils2.packOffset (x's float bits high, y's low). */
public final class ScrollOffset {
    public final long offset;

    public ScrollOffset(long offset) {
        this.offset = offset;
    }
}
