package app.core;

import android.content.Context;

import com.github.lorvono.trash.TrashType;

/**
 * A sub-scanner of the junk scan (images, videos ...): it runs once, reports its progress through
 * the scanner (listener) and, when done, the trash type and size it found to the scanner's
 * listeners.
 */
public abstract class ScanTaskBase {
    public final Context context;
    public final ProgressListener listener;
    public volatile boolean running;
    public volatile boolean finished;
    public volatile boolean cancelled;
    public TrashType scanType;
    public long foundSize;

    protected ScanTaskBase(Context context, ProgressListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Scans; progress is reported from base up to 100. */
    public abstract void scan(int base);

    public void startScan(TrashType type) {
        this.scanType = type;
        this.foundSize = 0L;
    }

    /** Ends the scan of a type and tells the scanner's listeners the size found. */
    public void finishScan(boolean selectByDefault, TrashType type, long totalSize) {
        this.foundSize = totalSize;
        for (Object l : this.listener.listeners) {
            TrashCleanListener cleanListener = (TrashCleanListener) l;
            if (totalSize > 0L) {
                cleanListener.onTrashTypeFound(type);
            }
            cleanListener.onTrashSizeUpdated(false, type, totalSize);
        }
    }

    /** The percentage after item of total items: base at the start, 100 at the end. */
    public static int computeProgress(int base, int item, int total) {
        if (total <= 0) {
            return base;
        }
        return base + (100 - base) * Math.min(item, total) / total;
    }
}
