package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

/**
 * Resumes the given continuation, but reports the context the block runs in
 * (MiscUtils.withContextInvoke, which runs a block in another context without dispatching).
 */
public final class FrameContinuation implements Continuation, CoroutineStackFrame {
    public final Continuation frame;
    public final CoroutineContext context;

    public FrameContinuation(Continuation frame, CoroutineContext context) {
        this.frame = frame;
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        frame.resumeWith(result);
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        return frame instanceof CoroutineStackFrame ? (CoroutineStackFrame) frame : null;
    }

    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }
}
