package app.core;

import com.rennenia.editor.v2.ui.NoteEditorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * "Save as" in the note editor: once the editing view reports the cursor place, the tab's text is
 * written to the new file in the chosen encoding, and that file opens at the same place.
 */
public final class PositionCallback {
    public final NoteEditorActivity activity;
    public final EditorTab tab;
    public final String file;
    public final String encoding;

    public PositionCallback(NoteEditorActivity activity, EditorTab tab, String file, String encoding) {
        this.activity = activity;
        this.tab = tab;
        this.file = file;
        this.encoding = encoding;
    }

    /** The editing view's answer: the cursor offset and line, and the text it holds. */
    public void onResult(int offset, int line, CharSequence text) {
        FileEncoding target = new FileEncoding(encoding);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), target.charset())) {
            out.write(text.toString());
        } catch (IOException e) {
            StorageUtils.showToast(activity, e.getMessage());
            return;
        }
        activity.openFile(offset, line, new File(file), target.name);
    }
}
