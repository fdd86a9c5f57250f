package app.core;

/**
 * Told about a transfer queue: when an item's transfer finishes (onQueueEvent) and as its bytes
 * are sent (onProgress).
 */
public interface TransferListener {

    void onQueueEvent(String timestamp, long elapsed, int remaining, Object item, long total, long sentBytes);

    void onProgress(String timestamp, long elapsed, long total, long finished);
}
