/*
 * Turns platform volume callbacks into posted runnables, choosing the target by the kind value
 * fixed at construction. Kind 0 treats the owner as a PlaybackQueue and passes a
 * VolumeChangeRunnable for its listener to ResourceStrings.postOrRun with the queue's handler. Any
 * other kind treats the owner as a RemoteVolumeController and posts a DispatchRunnable on its
 * session dispatcher's handler.
 */
package app.core;

import android.media.VolumeProvider;
import android.os.Handler;

public final class VolumeCallback extends VolumeProvider {
    /**
     * Only 0 selects the queue path; every other value, not just 1, takes the controller path.
     */
    public final int kind;
    /**
     * Must match kind, or the cast in each callback throws ClassCastException.
     */
    public final Object owner;

    /**
     * The first four arguments go straight to VolumeProvider; the last selects the owner type and
     * dispatch path.
     */
    public VolumeCallback(Object obj, int i, int i2, int i3, String str, int i4) {
        super(i, i2, i3, str);
        this.kind = i4;
        this.owner = obj;
    }

    @Override
    public final void onAdjustVolume(int direction) {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                PlaybackQueue playbackState3 = (PlaybackQueue) obj;
                // The trailing 1 here and 0 in onSetVolumeTo let the runnable tell an adjustment
                // from an absolute set.
                ResourceStrings.postOrRun((Handler) playbackState3.handler, new VolumeChangeRunnable((VolumeListener) playbackState3.listener, direction, 1));
                return;
            default:
                RemoteVolumeController controller = (RemoteVolumeController) obj;
                // The platform's adjust direction (lower, same or raise) is forwarded unchanged.
                controller.session.dispatcher.handler.post(new DispatchRunnable(controller, direction, 1));
                return;
        }
    }

    @Override
    public final void onSetVolumeTo(int volumeIndex) {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                PlaybackQueue playbackState3 = (PlaybackQueue) obj;
                // The absolute level is forwarded unchanged.
                ResourceStrings.postOrRun((Handler) playbackState3.handler, new VolumeChangeRunnable((VolumeListener) playbackState3.listener, volumeIndex, 0));
                return;
            default:
                RemoteVolumeController controller = (RemoteVolumeController) obj;
                controller.session.dispatcher.handler.post(new DispatchRunnable(controller, volumeIndex, 0));
                return;
        }
    }
}
