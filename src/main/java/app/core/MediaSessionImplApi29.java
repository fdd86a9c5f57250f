package app.core;

import android.content.Context;
import android.os.Bundle;

/** The media session from API 29: as from API 28, the caller is the current controller. */
public class MediaSessionImplApi29 extends SessionCallerHelper {
    public MediaSessionImplApi29(Context context, String tag, Bundle extras) {
        super(context, tag, extras);
    }
}
