package app.core;

import android.app.Dialog;

/** The progress dialog shown while protected (picked) files are prepared for the caller. */
public final class SecurityUtils {
    public static Dialog progressDialog;

    private SecurityUtils() {
    }

    public static void dismissProgress() {
        Dialog dialog = progressDialog;
        progressDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
