// Stand-in for the ads SDK's banner helper of a screen (not served): no ad network, so its loader group stays empty.
package app.core;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class AdHelper {

    public static final class LoaderGroup {
        public final ArrayList<BannerAd> loaders = new ArrayList<>();
    }

    public final ViewGroup container;

    public final LoaderGroup loaderGroup = new LoaderGroup();

    public AdHelper(ViewGroup container, Activity activity) {
        this.container = container;
    }
}
