package app.core;

import com.github.lorvono.trash.TrashType;

/** The size a scan reported for one trash type. */
public final class ScanTypeResult {
    public final TrashType type;
    public final long size;

    public ScanTypeResult(TrashType type, long size) {
        this.type = type;
        this.size = size;
    }
}
