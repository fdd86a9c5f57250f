package app.core;

import android.app.Dialog;

/** The dialog that a list dialog's item click closes. */
public final class ListDialogHolder {
    public Dialog dialog;
}
