/*
 * Keeps a registry of media route buttons. registerButton must run on the main thread; it applies
 * the shared cast context's merged route selector to the button and records the button as a weak
 * reference under the lock. It logs the default-dialog feature event even when the button is null.
 */
package app.core;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.framework.CastContext;


import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class CastButtonRegistry {
    public static final ArrayList buttons;

    public static final Object lock;

    static {
        DisplayUtil.checkNotEmpty("CastButtonFactory", "The log tag cannot be null or empty.");
        new ArrayList<>();
        buttons = new ArrayList();
        lock = new Object();
    }

    public static void registerButton(Context context, MediaRouteButton mediaRouteButton) {
        DisplayUtil.checkMainThread();
        if (mediaRouteButton != null) {
            DisplayUtil.checkMainThread();
            CastContext castContext = CastContext.getSharedInstance(context);
            if (castContext != null) {
                MediaRouteSelector selector = castContext.getMergedSelector();
                if (selector != null) {
                    mediaRouteButton.setRouteSelector(selector);
                }
            }
            synchronized (lock) {
                // Weak references let buttons be collected along with their views, so anyone
                // reading the list must skip entries that have been cleared.
                buttons.add(new WeakReference(mediaRouteButton));
            }
        }
        CastAnalytics.logEvent(CastFeature.CAST_DEFAULT_MEDIA_ROUTER_DIALOG);
    }
}
