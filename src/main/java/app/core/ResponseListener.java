package app.core;

import okhttp3.Response;

/** Follows the responses of a request queue: each one registered, processed and unregistered, and the queue's reset and cancel. */
public interface ResponseListener {
    void cancel();

    void register(Response response);

    void reset();

    void unregister(Response response);

    void process(Response response);
}
