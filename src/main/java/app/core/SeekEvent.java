package app.core;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/** The result a CastTask completes with: the request's status (kind 1 replaced, 2 completed). */
public final class SeekEvent implements Result {
    public final Status status;
    public final int kind;

    public SeekEvent(Status status, int kind) {
        this.status = status;
        this.kind = kind;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
