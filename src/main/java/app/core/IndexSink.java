package app.core;

import java.util.ArrayList;

/**
 * Receives the scanned batches of an index and the entries removed from it.
 */
public interface IndexSink {
    void onBatch(ScanBatch batch);

    void onRemoved(ArrayList removed);
}
