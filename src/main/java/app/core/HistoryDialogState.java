package app.core;

import android.content.DialogInterface;

import com.rennenia.editor.v2.ui.NoteEditorActivity;

import java.util.ArrayList;

/**
 * The note editor's history dialog: picking a row opens that file where it was left; the
 * positive button clears the history.
 */
public final class HistoryDialogState implements DialogInterface.OnClickListener {
    public final NoteEditorActivity activity;
    public final Object recentStore;
    public ArrayList<RecentFile> items = new ArrayList<>();
    public HistoryListener historyListener;

    public HistoryDialogState(NoteEditorActivity activity) {
        this.activity = activity;
        this.recentStore = RecentFileStore.getInstance(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which >= 0 && which < items.size()) {
            RecentFile file = items.get(which);
            activity.openPath(file.path, file.cursorPos, file.lineNo);
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            ((RecentFileStore) recentStore).clearHistory();
        }
        dialog.dismiss();
    }
}
