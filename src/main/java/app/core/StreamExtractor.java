package app.core;

import android.util.SparseArray;

/**
 * A transport stream extractor's table state as its program-association reader (MultiTypeHelper
 * kind 21) updates it: the section reader of each pid, the program tables still to come, and the
 * extractor's mode (2 keeps the association reader after the first table).
 */
public final class StreamExtractor {
    public final SparseArray readers = new SparseArray();
    public int pendingTables;
    public int mode;

    public StreamExtractor(int mode) {
        this.mode = mode;
    }
}
