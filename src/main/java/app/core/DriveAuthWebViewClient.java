/*
 * Watches an in-app WebView sign-in flow for several storage providers and turns the provider's
 * redirect into a message for the activity's handler. On each page start it pins the view height,
 * posts a UI task, and checks the URL against the redirect prefix for the activity's netType. A
 * match stops loading and sends message 1 carrying the extracted code or token, or message 4 when
 * nothing was extracted. Load errors on the pending URL also send message 1, and SSL errors open a
 * dialog that cannot be cancelled.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.feature.activity.AceNewDriveAuthActivity;
import com.caldevia.file.manager.R;

public final class DriveAuthWebViewClient extends WebViewClient {
    public final AceNewDriveAuthActivity activity;

    public DriveAuthWebViewClient(final AceNewDriveAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(final WebView webView, final String s) {
        if ((s == null || !s.contains("www.dropbox.com")) || this.activity.webChromeClient.iconReceived) {
            AceNewDriveAuthActivity.onUrlChanged(this.activity, s);
        }
    }

    @Override
    public void onPageStarted(final WebView webView, final String s, final Bitmap bitmap) {
        final AceNewDriveAuthActivity activity = this.activity;
        final Handler handler = activity.handler;
        final ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        final int height = webView.getHeight();
        // Pins the view's current height, or 300 when it reports 0 because it has not been
        // measured yet.
        if (height == 0) {
            layoutParams.height = 300;
        } else {
            layoutParams.height = height;
        }
        webView.setLayoutParams(layoutParams);
        handler.post(new TaskRunnable6(this, 12));
        // Detect the redirect of each provider and pull the auth result out of it
        boolean b;
        String s2;
        if (activity.netType.equals("gdrive")) {
            b = s.startsWith("http://localhost");
            s2 = null;
            if (b) {
                s2 = AceNewDriveAuthActivity.findQueryParam(activity, s, "code");
                b = true;
            }
        } else if (activity.netType.equals("onedrive")) {
            b = s.startsWith("https://login.microsoftonline.com/common/oauth2/nativeclient");
            s2 = null;
            if (b) {
                s2 = AceNewDriveAuthActivity.findQueryParam(activity, s, "code");
                b = true;
            }
        } else if (activity.netType.equals("box")) {
            b = s.startsWith("https://localhost");
            s2 = null;
            if (b) {
                s2 = AceNewDriveAuthActivity.findQueryParam(activity, s, "code");
                b = true;
            }
        } else if (activity.netType.equals("yandex")) {
            if (b = s.startsWith("https://localhost")) {
                // The access token and expiry are joined with "#####" into one string. Whatever
                // reads message 1 must split on that separator for this provider.
                s2 = StringHelpers.concat(AceNewDriveAuthActivity.findQueryParam(activity, s, "access_token"), "#####", AceNewDriveAuthActivity.findQueryParam(activity, s, "expires_in"));
            } else {
                s2 = null;
            }
        } else {
            // A netType other than the five handled ones never matches, so no message is sent.
            b = false;
            s2 = null;
            if (activity.netType.equals("pcs")) {
                b = s.startsWith("http://localhost");
                s2 = null;
                if (b) {
                    s2 = AceNewDriveAuthActivity.findQueryParam(activity, s, "code");
                    b = true;
                }
            }
        }
        if (b) {
            // Stopping the load keeps the WebView from going on to the redirect target once the
            // result has been taken from its URL.
            webView.stopLoading();
            if (s2 != null) {
                final Message obtainMessage = handler.obtainMessage(1);
                obtainMessage.obj = s2;
                handler.sendMessage(obtainMessage);
                return;
            }
            // A redirect was seen, but it did not carry the expected parameter.
            handler.sendMessage(handler.obtainMessage(4));
        }
    }

    @Override
    public final void onReceivedError(final WebView webView, final int n, final String s, final String failingUrl) {
        final AceNewDriveAuthActivity activity = this.activity;
        final Handler handler = activity.handler;
        final int index = failingUrl.indexOf("://");
        String substring;
        if (index > 0) {
            substring = failingUrl.substring(index + 3);
        } else {
            substring = failingUrl;
        }
        if (substring.equalsIgnoreCase(activity.pendingUrl)) {
            // This message 1 has no obj set, unlike the one sent after a successful redirect.
            handler.sendMessage(handler.obtainMessage(1));
        }
    }

    @Override
    public final void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {
        final DialogBuilder dialogBuilder = DialogBuilder.INSTANCE;
        final Context context = this.activity;
        final String string = context.getString(R.string.ahw);
        final SslErrorAction positiveAction = new SslErrorAction(sslErrorHandler, 1);
        final SslErrorAction negativeAction = new SslErrorAction(sslErrorHandler, 1);
        final MaterialDialog alertDialogBuilder = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        alertDialogBuilder.message(null, string, null);
        alertDialogBuilder.positiveButton(R.string.iq, null, positiveAction);
        alertDialogBuilder.negativeButton(R.string.ii, null, negativeAction);
        // Because the dialog cannot be cancelled, the SSL handler is resolved only through one of
        // the two buttons.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
        // Returning false lets the WebView load every URL itself, so redirects still reach
        // onPageStarted.
        return false;
    }
}
