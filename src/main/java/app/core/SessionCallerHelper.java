/*
 * Makes the media session report its caller: createCallerInfo wraps the framework session's
 * current controller info in a CallerInfo, while caller changes are ignored.
 */
package app.core;

import android.content.Context;
import android.media.session.MediaSessionManager;
import android.os.Bundle;

public class SessionCallerHelper extends LegacyMediaSessionImpl {
    public SessionCallerHelper(Context context, String str, Bundle bundle) {
        super(context, str, bundle);
    }

    @Override
    public final CallerInfo createCallerInfo() {
        MediaSessionManager.RemoteUserInfo remoteUserInfo = session.getCurrentControllerInfo();
        return new CallerInfo(remoteUserInfo);
    }

    @Override
    public final void onCallerChanged(CallerInfo callerInfo) {

    }
}
