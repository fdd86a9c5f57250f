package app.core;

import android.graphics.Rect;

/** An item placed in a laid-out list: its packed position (column in the high int, row in the low int) and its bounds. */
public final class PlacedItem {
    public final long position;
    public final Rect bounds;

    public PlacedItem(long position, Rect bounds) {
        this.position = position;
        this.bounds = bounds;
    }
}
