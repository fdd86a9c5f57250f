package app.core;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Cancel of the PDF password dialog: the document stays closed and the reader leaves. */
public final class CancelPasswordListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Activity activity;

    public CancelPasswordListener(AlertDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
