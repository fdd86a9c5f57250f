/*
 * Network-request constraint source over a ConnectivityManager. b reports whether a WorkRecord's
 * constraints carry a NetworkRequest. a wraps a NetworkRequestConstraintController$track$1
 * coroutine for the given TrackScope in a flow. c returns false for every record.
 */
package androidx.work.impl.constraints;

import android.net.ConnectivityManager;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.b;

import app.core.ConstraintSource;
import app.core.Logger2;
import app.core.TrackScope;
import app.core.WorkRecord;

public final class c implements ConstraintSource {
    public final ConnectivityManager a;

    public c(ConnectivityManager connectivityManager) {
        this.a = connectivityManager;
    }

    @Override
    public final b a(TrackScope trackScope) {
        // This null check throws NullPointerException before a coroutine is built for a null
        // scope.
        trackScope.getClass();
        NetworkRequestConstraintController$track$1 networkRequestConstraintController$track$1 = new NetworkRequestConstraintController$track$1(trackScope, this, null);
        return new b(networkRequestConstraintController$track$1, EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND);
    }

    @Override
    public final boolean b(WorkRecord workRecord) {
        workRecord.getClass();
        // A record whose constraints have no NetworkRequest is not handled by this source.
        return workRecord.constraints.getNetworkRequest() != null;
    }

    @Override
    public final boolean c(WorkRecord workRecord) {
        // Records without a network request return false quietly. Those with one log the error
        // below and still return false.
        if (!b(workRecord)) {
            return false;
        }
        Logger2.error("isCurrentlyConstrained() must never be called onNetworkRequestConstraintController. isCurrentlyConstrained() is called only on older platforms where NetworkRequest isn't supported");
        return false;
    }
}
