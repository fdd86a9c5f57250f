package app.core;

import android.webkit.ValueCallback;

import com.rennenia.editor.v2.ui.NoteEditorActivity;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * "Save as" in the note editor: once the editing view reports the cursor place, the tab's text is
 * written to the new file in the chosen encoding, and that file opens at the same place.
 */
public final class PositionCallback implements ValueCallback<String> {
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

    /**
     * The editing view's reply to getCurrentPosition, a JSON object with offset, line and (when
     * it sends it) text; whatever is missing comes from the tab. With no text at all nothing is
     * written, so a failed reply never empties the new file.
     */
    @Override
    public void onReceiveValue(String value) {
        int offset = tab.offset;
        int line = tab.line;
        CharSequence text = tab.text;
        try {
            JSONObject reply = new JSONObject(value);
            offset = reply.optInt("offset", offset);
            line = reply.optInt("line", line);
            if (reply.has("text")) {
                text = reply.optString("text");
            }
        } catch (Exception e) {
            // Not an object: the tab's own place and text are used.
        }
        if (text != null) {
            onResult(offset, line, text);
        }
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
