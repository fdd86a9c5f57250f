/*
 * Adapts a platform VolumeProvider to two kinds of owner, chosen by kind. Kind 0 treats target as
 * a PlaybackQueue and posts a VolumeChangeTask to its handler and listener. Any other kind treats
 * target as a RemoteVolumeController and posts a DispatchRunnable to its session's callback
 * handler. Both callbacks pass the received value with a trailing flag: 1 for a relative
 * adjustment and 0 for an absolute set.
 */
package app.core;

import android.media.VolumeProvider;
import android.os.Handler;

public final class VolumeCallbackAdapter extends VolumeProvider {

    /**
     * Selects the dispatch path: 0 for PlaybackQueue, any other value for RemoteVolumeController.
     */
    public final int kind;
    /**
     * Must match kind; the casts in both callbacks throw ClassCastException on a mismatched
     * object.
     */
    public final Object target;

    public VolumeCallbackAdapter(
            Object obj, int controlType, int maxVolume, int currentVolume, int k
    ) {
        super(controlType, maxVolume, currentVolume);
        this.kind = k;
        this.target = obj;
    }

    @Override
    public final void onAdjustVolume(int i) {
        int k = this.kind;
        Object parent = this.target;
        switch(k) {
            case 0:
                PlaybackQueue state = (PlaybackQueue) parent;
                Handler handler = (Handler) state.handler;
                VolumeListener callback = (VolumeListener) state.listener;
                // Work is posted rather than run inline, so the listener runs on the handler's
                // thread and not on the thread that delivered the callback.
                ResourceStrings.post(handler, new VolumeChangeTask(callback, i, 1));
                return;
            default:
                RemoteVolumeController controller = (RemoteVolumeController) ((VolumeController) parent);
                // Flag 1 marks this as a relative adjustment; onSetVolumeTo passes 0 for an
                // absolute level.
                controller.session.callbackHandler.handler.post(new DispatchRunnable(controller, i, 1));
                return;
        }
    }

    @Override
    public final void onSetVolumeTo(int i) {
        int k = this.kind;
        Object parent = this.target;
        switch(k) {
            case 0:
                PlaybackQueue state = (PlaybackQueue) parent;
                Handler handler = (Handler) state.handler;
                VolumeListener callback = (VolumeListener) state.listener;
                ResourceStrings.post(handler, new VolumeChangeTask(callback, i, 0));
                return;
            default:
                RemoteVolumeController controller = (RemoteVolumeController) ((VolumeController) parent);
                controller.session.callbackHandler.handler.post(new DispatchRunnable(controller, i, 0));
                return;
        }
    }
}
