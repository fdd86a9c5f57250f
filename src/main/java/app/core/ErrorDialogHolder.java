package app.core;

import android.app.AlertDialog;

/**
 * The document reader's error dialog, while one is shown; a second error shows none.
 */
public class ErrorDialogHolder {
    public AlertDialog dialog;
}
