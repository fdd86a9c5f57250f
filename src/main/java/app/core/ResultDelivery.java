package app.core;

/** Hands one session result, with its processing flags, to the callback of the request (ConnectionSpec mode 1). */
public final class ResultDelivery implements Runnable {
    public final ConnectionSpec spec;
    public final SessionResult result;
    public final boolean canProcess;
    public final boolean processAll;
    public final SessionCallback callback;

    public ResultDelivery(ConnectionSpec spec, SessionResult result, boolean canProcess, boolean processAll, SessionCallback callback) {
        this.spec = spec;
        this.result = result;
        this.canProcess = canProcess;
        this.processAll = processAll;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onResult(result, canProcess, processAll);
        }
    }
}
