/*
 * Connects to a media browser service through the platform MediaBrowser. The constructor copies
 * the caller's root hints, adds a client version and this process's id, and links itself into the
 * parent MetadataBuilder. It then builds the browser with that parent's callback.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Messenger;

import androidx.media3.session.legacy.MediaSessionCompat;

import java.util.Objects;

public class MediaBrowserConnector {
    public MediaSessionHolder controller;
    public final ConnectionHandler connectionCallback = new ConnectionHandler(this);
    public final Context context;
    public final MediaBrowser browser;
    public final Bundle rootHints;
    public Messenger serviceMessenger;
    public final LockObject lock = new LockObject(0);
    public MediaSessionCompat.Token sessionToken;

    public MediaBrowserConnector(Context context, ComponentName serviceComponent, MetadataBuilder parent, Bundle rootHints) {
        this.context = context;
        if (rootHints != null) {
            // Copying keeps the two added keys out of the caller's own Bundle.
            this.rootHints = new Bundle(rootHints);
        } else {
            this.rootHints = new Bundle();
        }
        this.rootHints.putInt("extra_client_version", 1);
        this.rootHints.putInt("extra_calling_pid", android.os.Process.myPid());
        // This is set before the browser is built, so the parent already points at this connector.
        // If parent.callback is null, requireNonNull throws NullPointerException and no browser is
        // created.
        parent.connector = this;
        this.browser = new MediaBrowser(context, serviceComponent, Objects.requireNonNull((BrowserConnectionCallback) parent.callback), this.rootHints);
    }
}
