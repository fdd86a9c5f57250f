package caldevia;

/** A file-task question shown as a plain dialog: its message is set on the dialog. */
public class MaterialDialogHolder {
    public final AlertDialogBuilder dialog;

    public MaterialDialogHolder(AlertDialogBuilder dialog) {
        this.dialog = dialog;
    }
}
