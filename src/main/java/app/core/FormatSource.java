package app.core;

/** What a TextFormatter formats into text (no member is called by any file). */
public interface FormatSource {
}
