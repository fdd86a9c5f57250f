package app.core;

import android.os.CancellationSignal;

/** A unit of background work whose task can be cancelled (TaskDispatcher2 kind 12). */
public final class CancellableWork {
    public final CancellationSignal task = new CancellationSignal();
}
