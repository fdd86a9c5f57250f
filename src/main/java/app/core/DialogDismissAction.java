/*
 * Callback that takes an AlertDialogBuilder argument and acts by mode: mode 0 schedules a
 * HolderTask with code 22 through AppExecutors, and any other mode dismisses the dialog kept in
 * holder. Both paths return Unit.INSTANCE.
 * Made with a dialog instead (second version): mode 0 dismisses it, any other mode posts an
 * IndexedTask of kind 23 to its decor view.
 */
package app.core;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;

public final class DialogDismissAction implements SqlCallable {
    public final int mode;
    public final DialogHolder holder;
    public final MaterialDialog dialog;

    public DialogDismissAction(int mode, DialogHolder holder) {
        this.mode = mode;
        this.holder = holder;
        this.dialog = null;
    }

    public DialogDismissAction(MaterialDialog dialog, int mode) {
        this.mode = mode;
        this.holder = null;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        MaterialDialog dialog = this.dialog;
        if (dialog != null) {
            switch (this.mode) {
                case 0:
                    dialog.dismiss();
                    return Unit.INSTANCE;
                default:
                    View decorView = dialog.getWindow().getDecorView();
                    IndexedTask task = new IndexedTask(23, decorView, dialog, false);
                    decorView.post(task);
                    return Unit.INSTANCE;
            }
        }
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                dialog = (MaterialDialog) obj;
                HolderTask task = new HolderTask(this.holder, 22);
                AppExecutors.execute(task);
                break;
            default:
                dialog = (MaterialDialog) obj;
                this.holder.dialog.dismiss();
        }
        return unit;
    }
}
