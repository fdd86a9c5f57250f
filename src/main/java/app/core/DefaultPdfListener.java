package app.core;

/** A listener the PDF view holds for the reader; kind 2 is the reader's, which adds nothing to what the view does. */
public final class DefaultPdfListener {
    public final int kind;

    public DefaultPdfListener(int kind) {
        this.kind = kind;
    }
}
