/*
 * Closes the clicked dialog, with mode choosing between dismiss and cancel; modes 1, 5 and any
 * other value cancel, while 0, 2, 3 and 4 dismiss.
 */
package app.core;

import android.content.DialogInterface;

public final class DismissCancelListener implements DialogInterface.OnClickListener {
    public final int mode;

    /**
     * The host is not stored; mode becomes 6, which falls to the default branch and cancels.
     */
    public DismissCancelListener(HostHolder.DialogHost host) {
        this.mode = 6;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.cancel();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                // Modes 3 and 4 swallow any exception from dismiss, so the click never fails.
                try {
                    dialogInterface.dismiss();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 4:
                try {
                    dialogInterface.dismiss();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 5:
                dialogInterface.cancel();
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }

    public DismissCancelListener(int mode) {
        this.mode = mode;
    }
}
