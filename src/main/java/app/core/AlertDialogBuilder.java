package app.core;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The buttons of a shown dialog: setButton sets the text and listener of its positive button.
 */
public final class AlertDialogBuilder {
    private final AlertDialog dialog;

    public AlertDialogBuilder(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void setButton(CharSequence text, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
    }
}
