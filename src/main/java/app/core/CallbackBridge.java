package app.core;

import android.net.Uri;
import android.os.Bundle;

/**
 * Hands a browser tab's events to its callback on the main thread (AlbumArtLoader kinds 26, 27).
 */
public final class CallbackBridge {
    /** The tab events the app follows. */
    public interface Callback {
        void onRelationshipValidationResult(Uri origin);

        void onActivityResized(Bundle extras);
    }

    public final Callback callback;

    public CallbackBridge(Callback callback) {
        this.callback = callback;
    }
}
