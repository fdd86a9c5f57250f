package app.core;

/** Answers an extractor's password and debug questions. */
public interface ExtractController {
    String getPassword();
    boolean isDebug();

    /** The extraction's reports (ArchiveExtractCallback); a controller that follows none keeps these answers. */
    default boolean isCancelled() {
        return false;
    }

    default void reportProgress(String path, long total, int mode) {
    }

    default void setCompleted(long done) {
    }

    default void onItemSkipped(String path) {
    }

    /** Whether an existing file at path is overwritten. */
    default boolean shouldOverwrite(String path) {
        return false;
    }
}
