package app.core;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.media3.session.legacy.PlaybackStateCompat;

/**
 * The media session before API 28: the platform session plus what its compat wrapper keeps (the
 * callback, the registered controller callbacks, the last playback state), guarded by lock. The
 * caller of a command is not known at this level.
 */
public class LegacyMediaSessionImpl extends SessionHelperBase {
    public final Object lock = new Object();
    public final RemoteCallbackList<IInterface> callbacks = new RemoteCallbackList<>();
    public MediaSessionCallback callback;
    public PlaybackStateCompat playbackState;

    public LegacyMediaSessionImpl(Context context, String tag, Bundle extras) {
        super(context, tag, extras);
    }

    @Override
    public CallerInfo createCallerInfo() {
        return new CallerInfo(null);
    }

    // Nothing to track before API 28: the caller is never known.
    @Override
    public void onCallerChanged(CallerInfo callerInfo) {
    }
}
