package caldevia;

/** Runs requests off the caller's thread; cancelRequest withdraws one where the handler can. */
public interface AsyncRequestHandler {
    void requestAsync(AsyncRequest request);

    void cancelRequest(AsyncRequest request);
}
