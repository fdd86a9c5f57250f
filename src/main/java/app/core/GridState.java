package app.core;

import androidx.recyclerview.widget.GridLayoutManager;

import java.lang.ref.WeakReference;

/**
 * The grid of a media page with group headers: how many columns a header spans, whether the
 * header layout is active, and the layout manager it belongs to (held weakly). As the manager's
 * span lookup, it gives the header row (position 0, while active) the whole row up to headerSpan.
 */
public final class GridState extends GridLayoutManager.SpanSizeLookup {
    public final int headerSpan;
    public boolean active;
    public WeakReference layoutManagerRef;

    public GridState(int headerSpan, boolean active) {
        this.headerSpan = headerSpan;
        this.active = active;
    }

    @Override
    public int getSpanSize(int position) {
        GridLayoutManager manager = layoutManagerRef == null ? null : (GridLayoutManager) layoutManagerRef.get();
        return active && position == 0 && manager != null ? Math.min(headerSpan, manager.getSpanCount()) : 1;
    }
}
