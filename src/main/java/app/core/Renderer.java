package app.core;

import android.os.Handler;

import androidx.media3.exoplayer.drm.ExoMediaDrm;

/**
 * A DRM session as MediaSessionHolder's provisioning queue sees it: its media DRM (source) makes
 * the provisioning request, which is sent on handler; a failed provisioning reaches onError, and
 * render(null) (TaskDispatcher2 task 9) releases the session.
 */
public class Renderer {
    public final ExoMediaDrm source;
    public final Handler handler;
    public ExoMediaDrm.ProvisionRequest pendingRequest;
    public Exception error;
    public int errorSource;
    public boolean released;

    public Renderer(ExoMediaDrm source, Handler handler) {
        this.source = source;
        this.handler = handler;
    }

    /** Provisioning failed: the pending request is dropped and the error kept with its source. */
    public void onError(Exception error, int errorSource) {
        if (released) {
            return;
        }
        this.pendingRequest = null;
        this.error = error;
        this.errorSource = errorSource;
    }

    /** Releases the session once: its queued messages and pending request are dropped. */
    public void render(Object eventDispatcher) {
        if (released) {
            return;
        }
        released = true;
        pendingRequest = null;
        handler.removeCallbacksAndMessages(null);
    }
}
