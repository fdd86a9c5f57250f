package app.core;

/**
 * Writes the header that starts its output.
 */
public interface Writable {

    void writeHeader();
}
