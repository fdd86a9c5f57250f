package app.core;

import java.util.List;

/** Follows an index scan: its start over the storage roots, each batch found, and its end. */
public interface ScanListener {
    void onStart(List roots);

    void onResult(ScanBatch batch);

    void stop();
}
