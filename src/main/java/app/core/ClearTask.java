/*
 * Runnable bound to a TaskGroup, with mode picking the action. Mode 0 empties the group's entries
 * after touching each one. Any other mode asks the group's manager to refresh, but only while this
 * group is the current one.
 */
package app.core;

import android.util.SparseArray;

public final class ClearTask implements Runnable {
    public final int mode;
    public final TaskGroup owner;
    
    public ClearTask(final TaskGroup a, int b) {
        this.mode = b;
        this.owner = a;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final SparseArray entries = this.owner.entries;
                // Each value is cast to TaskEntry and dereferenced. A null or wrongly typed entry
                // therefore throws before clear() runs, and the array is left intact.
                for (int size = entries.size(), j = 0; j < size; ++j) {
                    ((TaskEntry) entries.valueAt(j)).getClass();
                }
                entries.clear();
                return;
            }
            default: {
                final TaskManager i = this.owner.manager;
                // This is an identity comparison, so a group that is no longer current triggers no
                // refresh.
                if (i.current == this.owner) {
                    i.refresh();
                }
                return;
            }
        }
    }
}
