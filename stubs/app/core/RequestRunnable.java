// Stand-in for cronet's Java URL request (org.chromium.net, not served): a step of the request on
// its own executor (kind 2 fireDisconnect: closes the connection).
package app.core;

public final class RequestRunnable implements Runnable {
    public final UrlRequestTask task;
    public final int kind;

    public RequestRunnable(UrlRequestTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.disconnect();
    }
}
