package app.core;

/** Told when an extract finished without error. */
public interface ExtractListener {
    void onExtractFinished();
}
