package app.core;

/** A text picked in a selection panel and its attributes (FileAttributes.EMPTY when nothing was picked). */
public final class TextResult {
    private final String text;
    private final FileAttributes attributes;

    public TextResult(String text, FileAttributes attributes) {
        this.text = text;
        this.attributes = attributes;
    }

    public String text() {
        return text;
    }

    public FileAttributes attributes() {
        return attributes;
    }
}
