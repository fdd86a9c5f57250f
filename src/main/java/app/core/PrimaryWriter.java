package app.core;

/** The writer a ConnectionSpec of tlsMode 6 flushes. */
public interface PrimaryWriter extends WriterBase {
}
