package app.core;

import android.media.session.MediaSession;
import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * The callback of a media session: callback is what the platform session calls; the session it
 * serves is held weakly (sessionRef) and its messages run on handler, both guarded by lock.
 */
public class MediaSessionCallback {
    public final Object lock = new Object();
    public final MediaSession.Callback callback = new MediaSession.Callback() {
    };
    public WeakReference<LegacyMediaSessionImpl> sessionRef;
    public Handler handler;
}
