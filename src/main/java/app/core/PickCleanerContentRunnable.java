/*
 * Picks a random available CleanerItem for a notification task and then hands the task to its
 * scene task, in two phases run by this same class. Phase 0 shuffles the item list, stores the
 * first available item in task.content and, if content is then set, posts a new runnable with
 * phase 1. Any other phase calls sceneTask.onContentReady(task).
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;

public final class PickCleanerContentRunnable implements Runnable {
    /**
     * 0 selects content; any other value delivers it.
     */
    public final int phase;
    public final CleanerNotificationItem task;

    public PickCleanerContentRunnable(CleanerNotificationItem task, int phase) {
        this.phase = phase;
        this.task = task;
    }

    @Override
    public final void run() {
        int phase = this.phase;
        CleanerNotificationItem task = this.task;
        switch (phase) {
            case 0:
                ArrayList items = task.items;
                // Shuffles the task's own list in place, so the pick is random and the list keeps
                // the new order afterwards.
                Collections.shuffle(items);
                for (CleanerItem it : (ArrayList<CleanerItem>) items) {
                    if (it.isAvailable()) {
                        task.content = it;
                        break;
                    }
                }
                // If no item is available, content keeps its earlier value, and delivery is posted
                // only when that value is non-null.
                if (task.content != null) {
                    AppExecutors.post(new PickCleanerContentRunnable(task, 1));
                }
                return;
            default:
                switch (task.sceneType) {
                    case 0:
                        SceneTask sceneTask = task.sceneTask;
                        // An unset sceneTask raises Kotlin's uninitialized-property exception, so
                        // the throw null after it is never reached.
                        if (sceneTask == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sceneTask");
                            throw null;
                        }
                        sceneTask.onContentReady(task);
                        return;
                    default:
                        SceneTask t = task.sceneTask;
                        if (t == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sceneTask");
                            throw null;
                        }
                        t.onContentReady(task);
                        return;
                }
        }
    }
}
