package app.core;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.vallenix.fileexplorer.feature.activity.AceNewDriveAuthActivity;

public final class DropboxWebChromeClient extends WebChromeClient {
    public final AceNewDriveAuthActivity activity;
    public boolean iconReceived = false;

    public DropboxWebChromeClient(AceNewDriveAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedIcon(WebView webView, Bitmap icon) {
        this.iconReceived = true;
        // getUrl may return null, and a null URL is treated as not Dropbox, so nothing is
        // forwarded.
        String url = webView.getUrl();
        boolean isDropbox = false;
        if (url != null && url.contains("www.dropbox.com")) {
            isDropbox = true;
        }
        if (isDropbox) {
            AceNewDriveAuthActivity activity = this.activity;
            int i = AceNewDriveAuthActivity.DEFAULT_RESULT_CODE;
            // The URL is forwarded only while the progress bar is showing.
            if (activity.progressBar.getVisibility() == View.VISIBLE) {
                AceNewDriveAuthActivity.onUrlChanged(activity, url);
            }
        }
    }
}
