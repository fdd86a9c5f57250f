package app.core;

/**
 * Writes text to an appendable with JSON-style escaping.
 */
public interface EscapeWriter {

    void writeEscaped(Appendable out, String text);
}
