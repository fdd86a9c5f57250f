package app.core;

import java.util.List;

/** Hands a request's result list (with the sequence number it was asked under) to its receiver. */
public final class SessionResultTask implements Runnable {
    public final int sequence;
    public final int kind;
    public final ColorFactory source;
    public final List result;
    public final SessionRequest request;

    public SessionResultTask(int sequence, int kind, ColorFactory source, List result, SessionRequest request) {
        this.sequence = sequence;
        this.kind = kind;
        this.source = source;
        this.result = result;
        this.request = request;
    }

    @Override
    public void run() {
        request.receiver.accept(result);
    }
}
