// Stand-in for the app's Cast playback control over the unserved Google Cast SDK: stops what a Cast session plays.
// No Cast device is ever found, so there is never a session to stop.
package app.core;

import com.google.android.gms.cast.framework.CastSession;

public final class CastController {

    private CastController() {
    }

    public static void stopCurrent() {
        CastSession session = PlayerManager.getInstance().castSession;
        if (session != null && session.isConnected()) {
            PlayerManager.getInstance().castSession = null;
        }
    }
}
