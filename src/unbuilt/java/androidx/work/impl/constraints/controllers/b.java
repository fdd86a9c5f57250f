/*
 * Abstract base for constraint sources backed by a StateTracker. a builds a flow from
 * BaseConstraintController$track$1 bound to this controller. c reports a record as constrained
 * when b accepts the record and the subclass's e also accepts the tracker's current state.
 */
package androidx.work.impl.constraints.controllers;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

import app.core.ConstraintSource;
import app.core.StateTracker;
import app.core.TrackScope;
import app.core.WorkRecord;

public abstract class b implements ConstraintSource {
    public final StateTracker a;

    public b(StateTracker stateTracker) {
        // A null tracker fails here at construction, not later in c.
        stateTracker.getClass();
        this.a = stateTracker;
    }

    public abstract int d();

    @Override
    public final kotlinx.coroutines.flow.b a(TrackScope trackScope) {
        trackScope.getClass();
        BaseConstraintController$track$1 baseConstraintController$track$1 = new BaseConstraintController$track$1(this, null);
        return new kotlinx.coroutines.flow.b(baseConstraintController$track$1, EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND);
    }

    @Override
    public final boolean c(WorkRecord workRecord) {
        // && short-circuits: the tracker state is read only after b returns true for the record.
        return b(workRecord) && e(this.a.getState());
    }

    public abstract boolean e(Object obj);
}
