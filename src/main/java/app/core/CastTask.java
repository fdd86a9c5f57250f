package app.core;

import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A remote media request's pending result: set once (a second setResult throws
 * IllegalStateException), with the callbacks told how each request ended.
 */
public final class CastTask extends BasePendingResult<SeekEvent> {
    public static final CastLogger logger = new CastLogger("RemoteMediaClient");

    /** The listeners of the task's requests. */
    public static final class Callbacks {
        public final CopyOnWriteArrayList<RequestCallback> listeners = new CopyOnWriteArrayList<>();
    }

    public final Callbacks callbacks = new Callbacks();

    public CastTask() {
        super(Looper.getMainLooper());
    }

    @Override
    protected SeekEvent createFailedResult(Status status) {
        return new SeekEvent(status, 0);
    }
}
