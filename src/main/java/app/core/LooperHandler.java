package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on a given looper; kind tells which part of the app posts through it.
 */
public class LooperHandler extends Handler {
    public final int kind;

    public LooperHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
