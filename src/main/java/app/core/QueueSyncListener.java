package app.core;

/**
 * Told about the requests of a cast media queue: A when a request (name, request id) completed
 * with a status code and its data, x when one was sent. TypedDelegate forwards both to the
 * listener in its slot.
 */
public interface QueueSyncListener {
    void A(String name, long first, int code, Object data, long second, long third);

    void x(String name, long first, long second, long third);
}
