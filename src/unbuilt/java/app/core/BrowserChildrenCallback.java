/*
 * Platform MediaBrowserService subclass that hands child-loading requests to the
 * MediaBrowserServiceCompat held by its wrapper.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.service.media.MediaBrowserService;

import androidx.media3.session.legacy.MediaBrowserServiceCompat;

public final class BrowserChildrenCallback extends PlatformBrowserService {

    public final MediaBrowserServiceWrapper wrapper;

    public BrowserChildrenCallback(MediaBrowserServiceWrapper wrapper, Context context) {
        super(wrapper, context);
        this.wrapper = wrapper;
    }

    @Override
    public final void onLoadChildren(String arg, MediaBrowserService.Result result, Bundle bundle) {
        // The bundle goes through ResourceStrings.prepareBundle first. The parent id is then
        // wrapped in a BrowserRequest and passed to compat.
        ResourceStrings.prepareBundle(bundle);
        final MediaBrowserServiceCompat compat = wrapper.compat;
        new DialogCallback(result, 20);
        compat.b(new BrowserRequest(arg, 6));
    }
}
