package caldevia;

import app.core.FileTask;

/** Hands the user's answer to a name clash (CopyConflict) back to the task of the owner (a BackgroundTask). */
public class ConflictCallback {
    public final BackgroundTask owner;
    public final int kind;
    public final CopyConflict node;
    public final boolean flag;

    public ConflictCallback(BackgroundTask owner, int kind, CopyConflict node, boolean flag) {
        this.owner = owner;
        this.kind = kind;
        this.node = node;
        this.flag = flag;
    }

    public void onChoice(int choice, boolean applyToAll) {
        node.choice = choice;
        node.applyToAll = applyToAll;
        node.status = 2;
        node.handled = true;
        ((FileTask) owner.payload).sendEvent(5, node);
    }
}
