package app.core;

import java.io.File;
import java.nio.charset.Charset;

/**
 * The text encoding a note is read and saved in (name; encoding is the same name, as the document
 * info reads it), with the note's file and its number of lines when last counted.
 */
public final class FileEncoding {
    public final String name;
    public final String encoding;
    public File file;
    public int lineCount;
    /** The name an encoding list shows for it; the tab whose note it is read in. */
    public String label;
    public EditorTab tab;

    public FileEncoding(String name) {
        this.name = name == null || !Charset.isSupported(name) ? "UTF-8" : name;
        this.encoding = this.name;
        this.label = this.name;
    }

    /** Reads the note's file again in the charset at index of those offered (label's when index is below 0). */
    public void reload(File file, String label, int index) {
        String[] names = Charset.availableCharsets().keySet().toArray(new String[0]);
        FileEncoding next = new FileEncoding(index >= 0 && index < names.length ? names[index] : label);
        next.file = file;
        next.tab = tab;
        if (tab != null && tab.editArea != null) {
            tab.fileEncoding = next;
            try {
                tab.text = TextReader.readText(new java.io.FileInputStream(file), next.name);
                tab.editArea.setText(tab.text);
            } catch (java.io.IOException e) {
                StorageUtils.showToast(tab.context, e.getMessage());
            }
        }
    }

    public Charset charset() {
        return Charset.forName(name);
    }
}
