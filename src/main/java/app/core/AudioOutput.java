package app.core;

import java.util.concurrent.ExecutorService;

/**
 * The audio tracks being released off the playback thread: one shared executor serves all pending
 * releases and is shut down when the last one ends (TaskRunner3 kind 7).
 */
public final class AudioOutput {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;
}
