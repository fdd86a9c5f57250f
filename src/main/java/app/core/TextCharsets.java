package app.core;

import java.nio.charset.Charset;

/** The charset text is read and written in where the caller names none. */
public final class TextCharsets {
    public static final Charset defaultCharset = Charset.defaultCharset();

    private TextCharsets() {
    }
}
