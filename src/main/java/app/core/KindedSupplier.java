package app.core;

import android.os.SystemClock;

/** A clock: kind 16 gives the wall time, any other kind the time since boot, in milliseconds. */
public final class KindedSupplier implements ValueSupplier {
    public final int kind;

    public KindedSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return kind == 16 ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
    }
}
