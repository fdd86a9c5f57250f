package app.core;

import androidx.media3.exoplayer.drm.ExoMediaDrm;

/** One provisioning request sent to the request handler: its load id, retry flag, start time and request. */
public final class RenderMessage {
    public final long taskId;
    public final boolean allowRetry;
    public final long startTimeMs;
    public final ExoMediaDrm.ProvisionRequest request;
    public int errorCount;

    public RenderMessage(long taskId, boolean allowRetry, long startTimeMs, ExoMediaDrm.ProvisionRequest request) {
        this.taskId = taskId;
        this.allowRetry = allowRetry;
        this.startTimeMs = startTimeMs;
        this.request = request;
    }
}
