package app.core;

/** A list dialog's settings: the DialogInterface.OnClickListener its rows report to. */
public final class ListDialogConfig {
    public Object clickListener;
}
