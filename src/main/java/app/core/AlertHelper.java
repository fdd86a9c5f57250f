package app.core;

import android.app.Activity;
import android.app.AlertDialog;

/** A message dialog with an OK button. */
public final class AlertHelper {
    public static void showMessage(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
