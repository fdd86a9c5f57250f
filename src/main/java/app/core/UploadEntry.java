package app.core;

/** One queued upload of RemoteFileCache: its task, and whether it was started and paused. */
public final class UploadEntry {
    public boolean started;
    public UploadTask task;
}
