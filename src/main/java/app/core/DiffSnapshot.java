package app.core;

import java.util.List;

/** The two lists of one diff run, and the differ that started it. */
public final class DiffSnapshot {
    public final List oldItems;
    public final List newItems;
    public final DiffSource source;

    public DiffSnapshot(List oldItems, List newItems, DiffSource source) {
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.source = source;
    }
}
