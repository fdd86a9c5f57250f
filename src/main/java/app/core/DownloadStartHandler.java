/*
 * Implements a WebView download listener. Its callback ignores every argument and only reads a
 * static array into a local.
 */
package app.core;

import android.webkit.DownloadListener;

public final class DownloadStartHandler implements DownloadListener {

    @Override
    public final void onDownloadStart(
            final String url,
            final String userAgent,
            final String contentDisposition,
            final String mimetype,
            final long contentLength
    ) {
        AdsSdkEntry[] scripts = ads_mobile_sdk.et0.D;
    }
}
