package app.core;

import android.os.RemoteException;
import android.util.Log;

import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The session side of its controllers: their callbacks, and result delivery to them. */
public final class SessionStub {
    public static final Map<MediaSession.ControllerInfo, SessionControllerCallback> callbacks = new ConcurrentHashMap<>();

    private SessionStub() {
    }

    /** Sends result of request sequence to controller's callback; a controller that is gone gets nothing. */
    public static void sendResult(SessionCore session, MediaSession.ControllerInfo controller, int sequence, SessionResult result) {
        SessionControllerCallback callback = callbacks.get(controller);
        if (callback == null) {
            return;
        }
        try {
            new TaggedDelegate(result, 0).dispatch(callback, sequence);
        } catch (RemoteException e) {
            Log.w("SessionStub", "Failed to send result to controller " + controller, e);
        }
    }
}
