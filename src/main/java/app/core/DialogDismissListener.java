package app.core;

import android.content.DialogInterface;

/** Runs an action once its dialog is dismissed; kind 1 marks a document info as closed. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Runnable action;
    public final Object target;
    public final int kind;

    public DialogDismissListener(Runnable action) {
        this.action = action;
        this.target = null;
        this.kind = 0;
    }

    public DialogDismissListener(Object target, int kind) {
        this.action = null;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 1) {
            ((DocumentInfoDialog) target).dialog = null;
        } else {
            action.run();
        }
    }
}
