// Stand-in for the Google Cast SDK (play-services-cast-framework is not served): no Cast device is
// ever found here, so no session exists and these values are only what the app itself builds.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {

    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    public boolean isConnected() {
        return false;
    }

    // The receiver's volume, 0..1; there is no receiver
    public double getVolume() {
        return 0.0;
    }

    public void setVolume(double volume) {
    }
}
