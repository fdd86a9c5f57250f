// Stand-in for cronet's Java URL request (org.chromium.net, not served): the state its read step
// uses (ActionCallback's run role) over an HttpURLConnection; the steps run on executors.
package app.core;

import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

import java.net.HttpURLConnection;
import java.nio.channels.ReadableByteChannel;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public final class UrlRequestTask {
    private final Executor executor;
    public HttpURLConnection connection;
    /** The response body being read, null once it is gone. */
    public ReadableByteChannel channel;
    public int readCount;
    public UrlResponseInfo responseInfo;
    /** The request's state; 5 while the body is read, 7 once it has succeeded. */
    public final AtomicInteger state = new AtomicInteger();
    public final AsyncCallback dispatcher;

    public UrlRequestTask(Executor executor, AsyncCallback dispatcher) {
        this.executor = executor;
        this.dispatcher = dispatcher;
    }

    /** Runs one step of the request on its executor; name says which step it is. */
    public void post(Runnable step, String name) {
        executor.execute(step);
    }

    /** Closes the connection once the response is complete. */
    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** The request's callback and the executor the caller asked its callbacks to run on. */
    public static final class AsyncCallback {
        public final UrlRequest request;
        public final UrlRequest.Callback callback;
        private final Executor callbackExecutor;

        public AsyncCallback(UrlRequest request, UrlRequest.Callback callback, Executor callbackExecutor) {
            this.request = request;
            this.callback = callback;
            this.callbackExecutor = callbackExecutor;
        }

        /** Hands one callback step (named for logs) to the callback executor. */
        public void dispatch(Runnable step, String name) {
            callbackExecutor.execute(step);
        }

        /** Hands the last callback step of the request to the callback executor. */
        public void dispatchFinal(Runnable step, String name) {
            callbackExecutor.execute(step);
        }
    }
}
