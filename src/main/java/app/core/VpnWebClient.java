package app.core;

import android.webkit.WebViewClient;

/** The tunnel web view's client: the tunnel sessions by local port, and whether one is attached. */
public class VpnWebClient extends WebViewClient {
    public final VpnWebView view;
    public final SessionManager sessionManager;
    public boolean tunnelAttached;

    public VpnWebClient(VpnWebView view, SessionManager sessionManager) {
        this.view = view;
        this.sessionManager = sessionManager;
    }

    /** Loads the view's redirect URL, or the current page again when there is none. */
    public void reload() {
        if (view.redirectUrl != null) {
            view.loadUrl(view.redirectUrl);
        } else {
            view.reload();
        }
    }
}
