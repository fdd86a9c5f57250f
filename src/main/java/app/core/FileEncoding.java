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

    public FileEncoding(String name) {
        this.name = name == null || !Charset.isSupported(name) ? "UTF-8" : name;
        this.encoding = this.name;
    }

    public Charset charset() {
        return Charset.forName(name);
    }
}
