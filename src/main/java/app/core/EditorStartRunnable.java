package app.core;

import android.view.View;

import com.rennenia.editor.v2.ui.NoteEditorActivity;

/** After the editor's first layout: the loading view goes away. */
public final class EditorStartRunnable implements Runnable {
    public final NoteEditorActivity activity;
    public final int kind;

    public EditorStartRunnable(NoteEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.loadingLayout != null) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
