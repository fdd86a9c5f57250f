/*
 * A coroutine job that attaches to its parent and records, at construction, whether any job up the
 * chain returns true from D. Its own D returns that stored flag, F always returns true, and
 * awaitCompletion passes Unit.INSTANCE to P.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class JoinableJob extends kotlinx.coroutines.c implements ChildJob {
    public final boolean childrenCompleted;

    public JoinableJob(Job parent) {
        super(true);
        boolean z = true;
        J(parent);
        AtomicReferenceFieldUpdater handleUpdater = kotlinx.coroutines.c.b_3;
        JobHandle handle = (JobHandle) handleUpdater.get(this);
        JobNode node;
        // Only an Incomplete handle has a root to start from; any other handle skips the walk, so
        // the flag ends up false.
        if (handle instanceof Incomplete) {
            node = (Incomplete) handle;
        } else {
            node = null;
        }
        if (node != null) {
            kotlinx.coroutines.c job = node.getRoot();
            // Walk up the parent chain until a job reports true or the chain ends
            while (true) {
                if (job.D()) {
                    childrenCompleted = z;
                    return;
                }
                JobHandle parentHandle = (JobHandle) handleUpdater.get(job);
                JobNode parentNode;
                if (parentHandle instanceof Incomplete) {
                    parentNode = (Incomplete) parentHandle;
                } else {
                    parentNode = null;
                }
                if (parentNode == null) {
                    break;
                }
                job = parentNode.getRoot();
            }
        }
        // Reached when no job in the chain returned true.
        z = false;
        childrenCompleted = z;
    }

    @Override
    public final boolean D() {
        return this.childrenCompleted;
    }

    @Override
    public final boolean F() {
        return true;
    }

    public final boolean awaitCompletion() {
        return P(Unit.INSTANCE);
    }
}
