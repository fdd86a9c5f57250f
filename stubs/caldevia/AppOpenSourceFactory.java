// Stand-in for the ads module's app-open ad source factory (ads SDK, not served): no ad network is built, so there is no source.
package caldevia;

import android.app.Application;

import com.misadex.ads.source.SourceType;

public final class AppOpenSourceFactory {
    public static AppOpenSource create(Application application, AdStore store, SourceType type) {
        return null;
    }
}
