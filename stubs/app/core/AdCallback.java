// Stand-in for the ads SDK's load callback of an ad unit.
package app.core;

import com.github.ads.LoadStatus;

public interface AdCallback {
    void onLoadFailed(LoadStatus status);
}
