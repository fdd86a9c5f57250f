package app.core;

/** Told how each result type of a storage analysis stands: onUpdate(type, path, done). */
public interface AnalysisCallback extends SourceListener {
    default void onUpdate(int type, String path, boolean done) {
        onStateChanged(type, path, done);
    }
}
