package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/** Set once the first frame is about to be drawn. */
public final class PreDrawGate {
    private static final PreDrawGate INSTANCE = new PreDrawGate();
    public final AtomicBoolean ready = new AtomicBoolean(false);

    public static PreDrawGate getInstance() {
        return INSTANCE;
    }
}
