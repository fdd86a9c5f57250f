package app.core;

import android.net.Uri;

/**
 * A document-tree request (4127) waiting for its result: the volume path, the folder name under
 * Android/data or Android/obb, the kind (1 data, 2 obb, 4 data/name, 5 obb/name) and the callback
 * that gets the granted URI, or null.
 */
public class ResultRequest implements ActivityResultListener {
    public interface UriCallback {
        void onReceiveUri(Uri uri);
    }

    public final HostContext host;
    public final UriCallback callback;
    public final String basePath;
    public final String name;
    public final int type;

    public ResultRequest(HostContext host, UriCallback callback, String basePath, String name, int type) {
        this.host = host;
        this.callback = callback;
        this.basePath = basePath;
        this.name = name;
        this.type = type;
    }
}
