package app.core;

import com.rennenia.editor.v2.ui.NoteEditorActivity;

/** The encoding list of the note editor: the names offered and the one in use. */
public final class EncodingDialogState {
    public final NoteEditorActivity context;
    public final int kind;
    public String[] charsetNames = new String[0];
    public int selectedIndex = -1;

    public EncodingDialogState(NoteEditorActivity context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** Reads the current note again in the encoding picked. */
    public void applyEncoding(int index) {
        if (index < 0 || index >= charsetNames.length) {
            return;
        }
        selectedIndex = index;
        EditorTab tab = context.currentEditor();
        if (tab == null || tab.file == null) {
            return;
        }
        tab.fileEncoding = new FileEncoding(charsetNames[index]);
        tab.fileEncoding.file = tab.file;
        tab.fileEncoding.tab = tab;
        tab.text = null;
        if (tab.editArea != null) {
            try {
                tab.text = TextReader.readText(new java.io.FileInputStream(tab.file), tab.fileEncoding.name);
                tab.editArea.setText(tab.text);
            } catch (java.io.IOException e) {
                StorageUtils.showToast(context, e.getMessage());
            }
        }
    }
}
