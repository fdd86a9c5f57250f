package app.core;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

/**
 * Shows a dialog from a posted task. Kind 2: the image details dialog, with view as its content
 * (scrollable when flag is set).
 */
public final class DialogShowTask implements Runnable {
    public final MaterialDialog dialog;
    public final int kind;
    public final View view;
    public final boolean flag;

    public DialogShowTask(MaterialDialog dialog, int kind, View view, boolean flag) {
        this.dialog = dialog;
        this.kind = kind;
        this.view = view;
        this.flag = flag;
    }

    @Override
    public void run() {
        DialogCustomViewExtKt.customView(dialog, null, view, flag, false, false, true);
        dialog.show();
    }
}
