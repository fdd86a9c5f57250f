package app.core;

import java.lang.ref.WeakReference;

/**
 * The grid of a media page with group headers: how many columns a header spans, whether the
 * header layout is active, and the layout manager it belongs to (held weakly).
 */
public final class GridState {
    public final int headerSpan;
    public boolean active;
    public WeakReference layoutManagerRef;

    public GridState(int headerSpan, boolean active) {
        this.headerSpan = headerSpan;
        this.active = active;
    }
}
