package app.core;

import android.os.Bundle;

import com.rennenia.editor.v2.common.Command;
import com.rennenia.editor.v2.ui.NoteEditorActivity;

/** Acts on the note editor's current tab (kind 0). */
public final class EditorRef {
    public final NoteEditorActivity activity;
    public final int kind;

    public EditorRef(NoteEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Moves the current tab's cursor to line (1-based). */
    public void gotoLine(int line) {
        DynamicHolder info = new DynamicHolder(Command.CommandEnum.GOTO_LINE);
        ((Bundle) info.secondary).putInt("line", line);
        activity.sendCommand(info);
    }
}
