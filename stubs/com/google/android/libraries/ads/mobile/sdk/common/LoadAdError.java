// Stand-in for the Google Mobile Ads Next-Gen SDK's LoadAdError (not served): an ad that failed to load, with its message.
package com.google.android.libraries.ads.mobile.sdk.common;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
