// Stand-in for Play's install-prewarm service binding (com.google.android.play.core.hsdp, not served): called members only; no such service is bound here.
package caldevia;

import android.os.IBinder;

/** A page to prewarm: its url, host and path, and the caller's token. */
public class PrewarmItem implements PrewarmTarget {
    public final String url;
    public final String host;
    public final String path;
    public final IBinder token;

    public PrewarmItem(String url, String host, String path, IBinder token) {
        this.url = url;
        this.host = host;
        this.path = path;
        this.token = token;
    }
}
