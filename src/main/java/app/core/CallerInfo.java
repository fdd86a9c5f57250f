package app.core;

import android.media.session.MediaSessionManager;

/** The controller app that sent the current media session command. */
public final class CallerInfo {
    public final MediaSessionManager.RemoteUserInfo remoteUserInfo;

    public CallerInfo(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        this.remoteUserInfo = remoteUserInfo;
    }

    public String getPackageName() {
        return this.remoteUserInfo == null ? null : this.remoteUserInfo.getPackageName();
    }
}
