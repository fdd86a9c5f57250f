package app.core;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A button of the password prompt shown when an encrypted file could not be decrypted
 * (TaskRunnable2 case 14): kind 0 (OK) extracts again with the typed password, kind 1 (Cancel)
 * closes the prompt.
 */
public final class ButtonClickListener implements Function1<MaterialDialog, Unit> {
    public final TaskRunnable2 task;
    public final SessionTracker tracker;
    public final int kind;

    public ButtonClickListener(TaskRunnable2 task, SessionTracker tracker, int kind) {
        this.task = task;
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        if (this.kind == 0) {
            EncryptedFileExtractThread thread = (EncryptedFileExtractThread) this.task.owner;
            String password = this.tracker.editText.getText().toString();
            new EncryptedFileExtractThread(thread.context, thread.filePath, password, false, thread.callback, thread.listener).start();
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
