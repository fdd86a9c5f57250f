package app.core;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.service.media.MediaBrowserService;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import java.util.List;

/**
 * The platform browser service in front of a compat browser service (ManagerHub.createBrowserService):
 * a client's root request goes to the compat service. Its children cannot be asked for from here
 * (the compat Result type has no public constructor), so a children request gets no list.
 */
public final class BrowserServiceProxy extends MediaBrowserService {
    private final ManagerHub owner;
    private final MediaBrowserServiceCompat service;

    public BrowserServiceProxy(ManagerHub owner, MediaBrowserServiceCompat service) {
        this.owner = owner;
        this.service = service;
        attachBaseContext(service);
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        MediaBrowserServiceCompat.BrowserRoot root = service.onGetRoot(clientPackageName, clientUid, rootHints);
        return root == null ? null : new BrowserRoot(root.getRootId(), root.getExtras());
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
        result.sendResult(null);
    }
}
