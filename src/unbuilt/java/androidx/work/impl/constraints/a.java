/*
 * Wraps a JobHandle and a ConstraintControllerRef as a one-argument function that forwards a
 * ConstraintState to NetworkRequestConstraintController$track$1.f.
 */
package androidx.work.impl.constraints;

import app.core.ConstraintControllerRef;
import app.core.ConstraintState;
import app.core.JobHandle;
import app.core.SingleArgFunction;

public final class a implements SingleArgFunction {
    public final JobHandle a;
    public final ConstraintControllerRef b;

    public a(JobHandle job, ConstraintControllerRef controllerRef) {
        this.a = job;
        this.b = controllerRef;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for an argument that is not a ConstraintState.
        return NetworkRequestConstraintController$track$1.f(this.a, this.b, (ConstraintState) obj);
    }
}
