package caldevia;

/** A request handed to an AsyncRequestHandler, which runs it on a thread of its own. */
public class AsyncRequest {
}
