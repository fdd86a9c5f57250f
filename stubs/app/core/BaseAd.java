// Stand-in for the ads SDK's loaded ad; no ad network is connected, so an ad never becomes ready.
package app.core;

import com.misadex.ads.source.SourceType;

public class BaseAd {
    public final SourceType type;
    public final String pid;
    public Object listener;

    public BaseAd(Object context, SourceType type, String pid) {
        this.type = type;
        this.pid = pid;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    public void load() {
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
