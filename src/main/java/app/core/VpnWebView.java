package app.core;

import android.content.Context;
import android.webkit.WebView;

/** A web view whose pages go through a tunnel; redirectUrl is the page it loads next. */
public class VpnWebView extends WebView {
    public final VpnWebClient client;
    public String redirectUrl;

    public VpnWebView(Context context, SessionManager sessionManager) {
        super(context);
        client = new VpnWebClient(this, sessionManager);
        setWebViewClient(client);
    }
}
