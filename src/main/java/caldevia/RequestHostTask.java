/*
 * Runnable that performs one of four actions on a RequestHost, chosen by the action code fixed at
 * construction.
 */
package caldevia;

public final class RequestHostTask implements Runnable {
    public final int action;
    public final RequestHost owner;

    public RequestHostTask(RequestHost host, int action) {
        this.action = action;
        this.owner = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentAction = this.action;
        RequestHost host = this.owner;
        // Action 0 dispatches pendingRequest if one is set. Action 1 only null-checks the host.
        // Action 2 runs RequestHost.process. Any other value calls stop.
        switch (currentAction) {
            case 0:
                PendingRequest request = host.pendingRequest;
                if (request != null) {
                    host.dispatcher.dispatch(request);
                    return;
                }
                return;
            case 1:
                host.getClass();
                return;
            case 2:
                RequestHost.process(host);
                return;
            default:
                host.stop();
                return;
        }
    }
}
