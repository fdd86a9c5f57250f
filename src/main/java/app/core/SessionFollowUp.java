package app.core;

import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs after a controller command's result is there: unless the session was released meanwhile
 * (result -100), the step applies the result, and the command completes with it.
 */
public final class SessionFollowUp implements AsyncFunction {
    public final ParamsPlaceholder session;
    public final MediaSession.ControllerInfo controller;
    public final Object step;
    public final int kind;

    public SessionFollowUp(ParamsPlaceholder session, MediaSession.ControllerInfo controller, Object step, int kind) {
        this.session = session;
        this.controller = controller;
        this.step = step;
        this.kind = kind;
    }

    @Override
    public ListenableFuture apply(Object result) {
        if (session.isReleased()) {
            return Futures.immediateFuture(new SessionResult(-100));
        }
        if (step instanceof SessionStep) {
            ((SessionStep) step).run(session, controller, result);
        }
        return Futures.immediateFuture(result instanceof SessionResult ? result : new SessionResult(SessionResult.RESULT_SUCCESS));
    }
}
