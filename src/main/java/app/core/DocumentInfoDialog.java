package app.core;

import android.app.Dialog;
import android.content.Context;

/**
 * The note editor's document info: the note's path, encoding, lines, characters and words (views:
 * first words, second lines, third encoding, fourth characters). The words are counted on a worker
 * (MultiItemCallback kind 7) and shown while the dialog is open.
 */
public final class DocumentInfoDialog {
    public final Context context;
    public final int kind;
    public FileEncoding fileEncoding;
    public String text;
    public String path;
    public ManagerHub views;
    /** The dialog shown; null once it is dismissed. */
    public Dialog dialog;

    public DocumentInfoDialog(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
