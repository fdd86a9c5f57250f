package app.core;

/**
 * Told about the requests of a cast media queue: onRequestCompleted when a request (name, request
 * id) completed with a status code and its data, onRequestSent when one was sent. TypedDelegate
 * forwards both to the listener in its slot.
 */
public interface QueueSyncListener {
    void onRequestCompleted(String name, long first, int code, Object data, long second, long third);

    void onRequestSent(String name, long first, long second, long third);
}
