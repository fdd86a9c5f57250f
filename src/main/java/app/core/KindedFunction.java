package app.core;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;

/** A clock as a function: kind 14 gives the time since boot, any other kind the wall time, in milliseconds. */
public final class KindedFunction implements Function0<Long> {
    public final int kind;

    public KindedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Long invoke() {
        return kind == 14 ? SystemClock.elapsedRealtime() : System.currentTimeMillis();
    }
}
