/*
 * Serves two roles, picked by the constructor. With a SessionManager and a MediaRequest it acts as
 * a ClientTask that submits the request for a client; with a SessionState and a ClientInfo it acts
 * as a CallbackTask that passes an update to a callback. The fields are typed Object and cast back
 * in each method, so calling the method that doesn't match the constructor used throws
 * ClassCastException.
 */
package app.core;

import com.google.common.collect.ImmutableList;

import java.util.concurrent.Executor;

public final class DeferredTaskRunner implements ClientTask, CallbackTask {
    public final Object owner;
    public final boolean flagA;
    public final boolean flagB;
    public final Object params;

    public DeferredTaskRunner(SessionManager sessionManager, MediaRequest request, boolean first, boolean second) {
        this.owner = sessionManager;
        this.params = request;
        this.flagA = first;
        this.flagB = second;
    }

    @Override
    public void execute(ClientInfo clientInfo) {
        SessionManager sessionManager = (SessionManager) this.owner;
        MediaRequest request = (MediaRequest) this.params;
        com.google.common.util.concurrent.b future = sessionManager.controller.submitItems(clientInfo, ImmutableList.of(request), -1, -9223372036854775807L);
        // The two flags go to CompletionTask, which is wrapped together with the future in a
        // TaskRunnable2.
        CompletionTask completionTask = new CompletionTask(sessionManager, clientInfo, this.flagA, this.flagB);
        Executor executor = com.google.common.util.concurrent.i.a();
        future.k(new TaskRunnable2(future, 17, completionTask, false), executor);
    }

    @Override
    public void dispatch(ClientCallback callback, int i) {
        SessionState state = (SessionState) this.owner;
        // The client's sequence number is sent along with the state and both flags.
        int sequence = ((ClientInfo) this.params).sequence;
        callback.onUpdate(i, state, this.flagA, this.flagB, sequence);
    }

    public DeferredTaskRunner(SessionState state, boolean first, boolean second, ClientInfo clientInfo) {
        this.owner = state;
        this.flagA = first;
        this.flagB = second;
        this.params = clientInfo;
    }
}
