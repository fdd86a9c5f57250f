package app.core;

/** An output a ConnectionSpec (writer layout) holds and flushes on flushPending. */
public interface WriterBase {
    void flush();
}
