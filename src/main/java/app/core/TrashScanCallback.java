package app.core;

/** Told when a junk scan starts and as each path is read or each item cleaned. */
public interface TrashScanCallback {
    void onScanStarted();

    void onItemCleaned(int progress, long size, String path, boolean error);
}
