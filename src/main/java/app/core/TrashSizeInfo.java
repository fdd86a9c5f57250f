package app.core;

import com.github.lorvono.trash.TrashType;

/** One onTrashSizeUpdated report, carried to the main thread. */
public final class TrashSizeInfo {
    public final boolean error;
    public final TrashType type;
    public final long size;

    public TrashSizeInfo(boolean error, TrashType type, long size) {
        this.error = error;
        this.type = type;
        this.size = size;
    }
}
