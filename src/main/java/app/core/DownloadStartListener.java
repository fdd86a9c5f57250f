/*
 * Handles WebView download requests by opening the app's download activity on the request URL. The
 * user agent, content disposition, MIME type and content length are not forwarded.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.vallenix.fileexplorer.feature.download.AceDownloadActivity;

public final class DownloadStartListener implements DownloadListener {
    public final BrowserTab host;

    public DownloadStartListener(BrowserTab browserTab) {
        this.host = browserTab;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Uri uri = Uri.parse(url);
        // hostContext must be a Context, or the cast throws before any intent is built.
        Context context = (Context) host.context;
        Intent intent = new Intent(context, AceDownloadActivity.class);
        // The URL travels as the intent's data, flagged with islocalopen set to true.
        intent.putExtra("islocalopen", true);
        intent.setData(uri);
        try {
            // Any exception from starting the activity, such as having no resolvable target, means
            // the download request does nothing and reports nothing.
            context.startActivity(intent);
        } catch (Exception e) {
            // 无法打开下载页面时忽略
        }
    }
}
