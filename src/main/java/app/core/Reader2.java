package app.core;

/** A document reader that reads step by step from the end (BackgroundTask3 type 4). */
public interface Reader2 {
    boolean isReaderFinish();

    void backReader() throws Exception;

    boolean isAborted();
}
