/*
 * Runnable that pushes stored progress values into ProgressItems on a background-priority thread.
 * The mode picks between the explicit targets and every item in the owner's list outside the
 * targets.
 */
package app.core;

import java.util.ArrayList;

public final class ListNotifyTask implements Runnable
{
    public final int mode;
    public final ProgressListener owner;
    public final ArrayList<ProgressItem> items;

    public ListNotifyTask(final ProgressListener owner, final ArrayList<ProgressItem> targets, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.items = targets;
    }

    @Override
    public final void run() {
        // Mode 0 updates the owner's items that are not in the targets. Any other mode updates
        // only the targets.
        switch (mode) {
            case 0:
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                for (ProgressItem item : (ArrayList<ProgressItem>) owner.listItems) {
                    if (!items.contains(item)) {
                        // Each value comes from owner.progressMap keyed by the item; a missing key
                        // passes null to update.
                        item.update((Integer) owner.progressMap.get(item));
                    }
                }
                break;
            default:
                // 10 equals THREAD_PRIORITY_BACKGROUND, so both branches run at the same priority.
                android.os.Process.setThreadPriority(10);
                for (ProgressItem item : items) {
                    item.update((Integer) owner.progressMap.get(item));
                }
                break;
        }
    }
}
