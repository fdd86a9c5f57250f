package caldevia;

/**
 * Holds at most one request waiting to be sent, as RequestHostTask drives it: task 0 hands the
 * pending request to the dispatcher, task 2 processes the host (sends the request once and clears
 * it), any other task stops the host, which then drops its request and sends nothing more.
 */
public class RequestHost {
    /** Sends a request on. */
    public interface Dispatcher {
        void dispatch(PendingRequest request);
    }

    public final Dispatcher dispatcher;
    public PendingRequest pendingRequest;
    public boolean stopped;

    public RequestHost(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public static void process(RequestHost host) {
        PendingRequest request = host.pendingRequest;
        host.pendingRequest = null;
        if (request != null && !host.stopped) {
            host.dispatcher.dispatch(request);
        }
    }

    public void stop() {
        this.stopped = true;
        this.pendingRequest = null;
    }
}
