package app.core;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function1;

/** Kind 6: when the dialog goes, each of its dismiss callbacks is told. */
public final class DialogAction implements DialogInterface.OnDismissListener {
    public final MaterialDialog dialog;
    public final int kind;

    public DialogAction(MaterialDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        for (Object callback : dialog.getDismissListeners$core()) {
            ((Function1) callback).invoke(dialog);
        }
    }
}
