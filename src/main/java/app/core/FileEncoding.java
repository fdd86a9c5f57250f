package app.core;

import java.nio.charset.Charset;

/** The text encoding a note is read and saved in. */
public final class FileEncoding {
    public final String name;

    public FileEncoding(String name) {
        this.name = name == null || !Charset.isSupported(name) ? "UTF-8" : name;
    }

    public Charset charset() {
        return Charset.forName(name);
    }
}
