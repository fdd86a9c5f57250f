/*
 * Passes a context and four collaborator objects straight to the superclass constructor and adds
 * no behavior of its own.
 */
package app.core;

import android.content.Context;

public final class AdsRequestBuilder extends ads_mobile_sdk.pn {
    public AdsRequestBuilder(Context context, ads_mobile_sdk.qq0 config, ads_mobile_sdk.h70 handler, ads_mobile_sdk.e23 executor, ads_mobile_sdk.ti tracker) {
        super(context, config, handler, executor, tracker);
    }
}
