// Stand-in for the ads module's loaded app-open ad (ads SDK, not served): no source makes one.
package caldevia;

import android.app.Activity;

public interface AppOpenAd {
    boolean isAvailable();

    void setShowCallback(AppOpenShowCallback callback);

    void show(Activity activity);

    String getSourceName();

    String getAdUnitId();
}
