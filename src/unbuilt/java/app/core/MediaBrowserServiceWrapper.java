/*
 * When created, builds a FrameworkMediaBrowserService around this ManagerHub and the compat
 * service. It stores that service in service before calling its onCreate, so the hub already
 * refers to it while it initialises.
 */
package app.core;

import android.service.media.MediaBrowserService;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

public class MediaBrowserServiceWrapper extends ManagerHub {
    public final MediaBrowserServiceCompat compat;

    public MediaBrowserServiceWrapper(MediaBrowserServiceCompat mediaBrowserServiceCompat) {
        super(mediaBrowserServiceCompat);
        this.compat = mediaBrowserServiceCompat;
    }

    @Override
    public final void onCreate() {
        MediaBrowserService impl = new FrameworkMediaBrowserService(this, this.compat);
        this.service = impl;
        impl.onCreate();
    }
}
