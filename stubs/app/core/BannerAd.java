// Stand-in for the ads SDK's banner (not served): there is no ad network, so the banner never fills its
// container, which stays hidden.
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class BannerAd {

    public final ViewGroup container;

    public BannerAd(Activity activity, ViewGroup container, AdPids adPids) {
        this.container = container;
        container.setVisibility(View.GONE);
    }

    public void destroy() {
        container.removeAllViews();
    }
}
