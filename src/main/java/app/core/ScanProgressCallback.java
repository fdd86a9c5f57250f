package app.core;

/** Told when a scan starts or stops running. */
public interface ScanProgressCallback {
    void onScanStateChanged(boolean scanning);
}
