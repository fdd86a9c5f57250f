package app.core;

import android.content.DialogInterface;

/** Runs an action once its dialog is dismissed. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Runnable action;

    public DialogDismissListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        action.run();
    }
}
