package app.core;

import android.app.Dialog;

/** The dialog that a list dialog's item click closes. */
public final class DialogHolder2 {
    public Dialog dialog;
}
