package app.core;

import com.caldevia.file.manager.R;
import com.rennenia.editor.v2.ui.NoteEditorActivity;

/** Run when a save command is done: kind 1 (save all) tells the user. */
public final class SaveDoneListener implements Runnable {
    public final NoteEditorActivity activity;
    public final int kind;

    public SaveDoneListener(NoteEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            StorageUtils.showToast(activity, activity.getString(R.string.s5));
        }
    }
}
