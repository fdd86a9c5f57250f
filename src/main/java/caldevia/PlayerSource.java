package caldevia;

import app.core.FileTask;

/** Goes on with the protected-folder step (ArchiveTask) of the owner's task once access is settled. */
public class PlayerSource {
    public final int kind;
    public final BackgroundTask owner;
    public final ArchiveTask node;

    public PlayerSource(int kind, BackgroundTask owner, ArchiveTask node) {
        this.kind = kind;
        this.owner = owner;
        this.node = node;
    }

    public void proceed() {
        node.status = 2;
        node.handled = true;
        ((FileTask) owner.payload).sendEvent(5, node);
    }
}
