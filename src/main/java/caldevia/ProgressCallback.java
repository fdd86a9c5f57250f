package caldevia;

import app.core.FileTask;
import app.core.ShellCallback;

/** The ADB helper's answer to a connection step (AdbTask): 0 connected (go on), 1 not (refused). */
public class ProgressCallback implements ShellCallback {
    public final AdbTask node;
    public final FileTask task;
    public final int kind;

    public ProgressCallback(AdbTask node, FileTask task, int kind) {
        this.node = node;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        node.status = kind == 0 ? 2 : 3;
        node.handled = true;
        task.sendEvent(5, node);
    }
}
