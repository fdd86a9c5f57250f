// Stand-in for the ads SDK's pool of loaded ads of one unit; nothing is loaded, so it stays empty.
package app.core;

import android.app.Activity;

import java.util.ArrayList;

public final class AdPool {
    public final AdPids pids;
    public final ArrayList<BaseAd> ads = new ArrayList<>();
    public boolean released;

    public AdPool(Activity activity, AdPids pids) {
        this.pids = pids;
    }
}
