/*
 * Builds a MediaSessionManager.RemoteUserInfo from the given package name, pid and uid, then
 * discards it.
 */
package app.core;

import android.media.session.MediaSessionManager;

public abstract class MediaUserInfoFactory {
    public static void createRemoteUserInfo(int pid, int uid, String packageName) {
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
