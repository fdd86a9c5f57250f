package caldevia;

import app.core.FileTask;

/** Answers the folder-access step (PermissionTask) of task with the user's choice; 0 refuses it. */
public class TaskAction {
    public final int kind;
    public final PermissionTask node;
    public final FileTask task;

    public TaskAction(int kind, PermissionTask node, FileTask task) {
        this.kind = kind;
        this.node = node;
        this.task = task;
    }

    public void onChoice(int choice) {
        node.choice = choice;
        node.status = choice == 0 ? 3 : 2;
        node.handled = true;
        task.sendEvent(5, node);
    }
}
