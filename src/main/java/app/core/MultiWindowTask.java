/*
 * A posted task for an AceMultiWindowActivity, which host.target must be. Mode 0 refreshes the
 * single list item at index; any other mode selects the window at index.
 */
package app.core;

import com.vallenix.fileexplorer.ui.navigation.AceMultiWindowActivity;

public final class MultiWindowTask implements Runnable {
    public final int mode;
    public final ItemBridge host;
    public final int index;

    public MultiWindowTask(ItemBridge host, int index, int mode) {
        this.mode = mode;
        this.host = host;
        this.index = index;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int i = this.index;
        ItemBridge host = this.host;
        switch (mode) {
            case 0: {
                AceMultiWindowActivity activity = (AceMultiWindowActivity) host.target;
                // Refreshes a range of one item that starts at index i.
                activity.windowAdapter.notifyItemRangeChanged(i, 1);
                return;
            }
            default: {
                AceMultiWindowActivity activity = (AceMultiWindowActivity) host.target;
                activity.windowAdapter.selectWindow(i);
                return;
            }
        }
    }
}
