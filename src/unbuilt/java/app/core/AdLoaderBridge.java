/*
 * Subclasses ads_mobile_sdk.uo without adding behavior: its single constructor passes all nine
 * arguments, unchanged and in order, to the superclass.
 */
package app.core;

import android.content.Context;

public final class AdLoaderBridge extends ads_mobile_sdk.uo {

    public AdLoaderBridge(Context context, LoaderContext loaderContext, LoaderConfig loaderConfig, ads_mobile_sdk.dj0 sdkEnvironment, EmptyHolder2 emptyHolder2, ads_mobile_sdk.jr0 sdkRegistry, ads_mobile_sdk.qw2 sdkScheduler, ads_mobile_sdk.g0 sdkSettings, ads_mobile_sdk.z1 sdkReporter) {
        super(context, loaderContext, loaderConfig, sdkEnvironment, emptyHolder2, sdkRegistry, sdkScheduler, sdkSettings, sdkReporter);
    }
}
