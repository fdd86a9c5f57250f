package app.core;

import android.os.Handler;
import android.os.Looper;

/** The handler a Play services client posts its callbacks and timeouts on; kind tells whose it is. */
public final class ConsentHandler extends Handler {
    public final int kind;

    public ConsentHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
