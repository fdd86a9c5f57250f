/*
 * Callback that takes an AlertDialogBuilder argument and acts by mode: mode 0 schedules a
 * HolderTask with code 22 through TaskRunner, and any other mode dismisses the dialog kept in
 * holder. Both paths return VoidResult.INSTANCE.
 */
package app.core;

public final class DialogDismissAction implements SqlCallable {
    public final int mode;
    public final DialogHolder holder;

    public DialogDismissAction(int mode, DialogHolder holder) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        AlertDialogBuilder dialog;
        VoidResult unit = VoidResult.INSTANCE;
        switch (mode) {
            case 0:
                dialog = (AlertDialogBuilder) obj;
                HolderTask task = new HolderTask(this.holder, 22);
                TaskRunner.execute(task);
                break;
            default:
                dialog = (AlertDialogBuilder) obj;
                ((AlertDialogBuilder) this.holder.dialog).dismiss();
        }
        return unit;
    }
}
