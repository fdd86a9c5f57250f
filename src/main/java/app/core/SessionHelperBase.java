package app.core;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

/** A platform media session under tag, with the session extras; subclasses say who the caller is. */
public abstract class SessionHelperBase {
    public final MediaSession session;

    protected SessionHelperBase(Context context, String tag, Bundle extras) {
        this.session = new MediaSession(context, tag);
        if (extras != null) {
            this.session.setExtras(extras);
        }
    }

    public abstract CallerInfo createCallerInfo();

    public abstract void onCallerChanged(CallerInfo callerInfo);
}
