/*
 * Runs a cloud-drive sign-in inside a dialog-styled activity and picks its path from the "nettype"
 * extra. For "dropbox", onCreate checks how this app's URI scheme is registered and starts the
 * Dropbox SDK's PKCE flow. onResume then reads the SDK's result once the user comes back. Every
 * other type loads its sign-in pages in a WebView, with settings chosen per type, and starts an
 * AuthLoadTask. Both paths report outcomes by posting numbered messages to the shared AuthHandler.
 * onUrlChanged and findQueryParam are static helpers that take the activity as an explicit
 * argument.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.base.BaseDialogActivity;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.TokenAccessType;
import com.dropbox.core.android.Auth;
import com.dropbox.core.android.AuthActivity;
import com.caldevia.file.manager.R;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import app.core.ActivityResultSink;
import app.core.AppSettings;
import app.core.AuthHandler;
import app.core.AuthLoadTask;
import app.core.CommonUtils;
import app.core.DbxConfig;
import com.dropbox.core.oauth.DbxCredential;
import app.core.CloseDialogButtonListener;
import app.core.DriveAuthWebViewClient;
import app.core.DropboxWebChromeClient;
import app.core.ErrorLogger;
import app.core.PrefsUtil;

public class AceNewDriveAuthActivity extends BaseDialogActivity {
    /**
     * Result code used when the activity is started without extras. It is 0, the same value as
     * Activity.RESULT_CANCELED.
     */
    public static final int DEFAULT_RESULT_CODE;
    public final DriveAuthWebViewClient webViewClient;
    public final DropboxWebChromeClient webChromeClient;
    public ProgressBar progressBar;
    public View loadView;
    /**
     * Receives the numbered messages posted by onUrlChanged and onResume. It is built once in the
     * constructor with this activity.
     */
    public final AuthHandler handler;
    public String originalPath;
    public String netType;
    public boolean editServer;
    /**
     * Set when the Dropbox flow starts, so that the onResume running before the SDK screen returns
     * is skipped. That skipped call clears it again.
     */
    public boolean ignoreNextResume;
    public WebView webView;
    public String pendingUrl;
    /**
     * True only for the gdrive type in night mode. While it is true, onUrlChanged sets needsReload
     * instead of posting message 3.
     */
    public boolean wideViewport;
    public boolean needsReload;
    public boolean restUpload;

    public AceNewDriveAuthActivity() {
        this.netType = null;
        this.editServer = false;
        this.originalPath = null;
        this.webView = null;
        this.webViewClient = new DriveAuthWebViewClient(this);
        this.webChromeClient = new DropboxWebChromeClient(this);
        this.loadView = null;
        this.progressBar = null;
        this.pendingUrl = null;
        this.wideViewport = false;
        this.needsReload = false;
        this.restUpload = false;
        this.ignoreNextResume = false;
        this.handler = new AuthHandler(this, 2);
    }

    // Returns the value of the named parameter from the query or fragment part of a URL.
    public static String findQueryParam(AceNewDriveAuthActivity activity, String url, String name) {
        // Splits on "?" first and falls back to "#" only when that does not give exactly two
        // pieces. A URL with two "?" characters or none is therefore read from its fragment, and
        // with neither separator null is returned.
        String[] parts = url.split("\\?");
        if (parts.length != 2) {
            parts = url.split("#");
        }

        if (parts.length == 2) {
            parts = parts[1].split("&");
            if (parts != null) {
                for(int i = 0; i < parts.length; ++i) {
                    String[] pair = parts[i].split("=");
                    if (pair.length == 2 && pair[0].equals(name)) {
                        return pair[1];
                    }
                }
            }
        }

        return null;
    }

    public static void onUrlChanged(AceNewDriveAuthActivity activity, String url) {
        Handler handler = activity.handler;
        if (url != null) {
            int schemeEnd = url.indexOf("://");
            String address;
            if (schemeEnd > 0) {
                address = url.substring(schemeEnd + 3);
            } else {
                address = url;
            }

            // Pages other than the local redirect target update the page state.
            if (!address.startsWith("localhost")) {
                if (activity.wideViewport) {
                    activity.needsReload = true;
                } else {
                    Message message = handler.obtainMessage(3);
                    handler.sendMessage(message);
                }
            }

            // Message 7 is debounced: any pending one is dropped and a new one is queued 200 ms
            // out. A burst of URL changes therefore yields a single message 7, 200 ms after the
            // last change.
            if (handler.hasMessages(7)) {
                handler.removeMessages(7);
            }

            handler.sendMessageDelayed(handler.obtainMessage(7), 200L);
        }
    }

    @Override
    public final void onReady() {
        // Window features must be requested before any content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public final void finish() {
        super.finish();
        // overridePendingTransition with 0, 0 comes right after super.finish so the activity
        // closes with no animation.
        this.overridePendingTransition(0, 0);
        // A set CommonUtils.pendingResult goes to MainActivity's result sink with a null second
        // argument. Nothing is delivered when MainActivity.instance or its sink is null, and
        // pendingResult is not cleared here.
        if (CommonUtils.pendingResult != null) {
            MainActivity mainActivity = MainActivity.instance;
            if (mainActivity != null) {
                ActivityResultSink sink = mainActivity.getResultSink();
                if (sink != null) {
                    sink.onResult(CommonUtils.pendingResult, null);
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.k7);
        Bundle extras = this.getIntent().getExtras();
        // Without extras there is no nettype to act on, so the activity ends at once with
        // DEFAULT_RESULT_CODE.
        if (extras == null) {
            this.setResult(DEFAULT_RESULT_CODE, null);
            this.finish();
        } else {
            this.netType = extras.getString("nettype");
            this.editServer = extras.getBoolean("editServer", false);
            this.originalPath = extras.getString("originalPath");
            this.restUpload = extras.getBoolean("rest_upload");
            if ("dropbox".equals(this.netType)) {
                this.ignoreNextResume = true;
                String appKey = this.getString(R.string.cy);
                DbxRequestConfig requestConfig = DbxConfig.requestConfig;
                Collection scopes = DbxConfig.scopes;
                if (requestConfig != null) {
                    TokenAccessType accessType = TokenAccessType.OFFLINE;
                    // getClass only dereferences appKey, so a null app key fails here with a
                    // NullPointerException before any intent is built.
                    appKey.getClass();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    String scheme = "db-".concat(appKey);
                    intent.setData(Uri.parse(scheme.concat("://1/connect")));
                    List activities = this.getPackageManager().queryIntentActivities(intent, 0);
                    activities.getClass();
                    StringBuilder builder;
                    // No activity for the scheme means a setup error, and onCreate throws
                    // IllegalStateException.
                    if (activities.size() == 0) {
                        builder = new StringBuilder();
                        builder.append("URI scheme in your app's manifest is not set up correctly. You should have a ");
                        builder.append(AuthActivity.class.getName());
                        builder.append(" with the scheme: ");
                        builder.append(scheme);
                        throw new IllegalStateException(builder.toString().toString());
                    }

                    // More than one handler means another app may also claim the scheme. The flow
                    // stops and only the alert is shown, with its button wired to
                    // CloseDialogButtonListener.
                    if (activities.size() > 1) {
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
                        alertBuilder.setTitle("Security alert");
                        alertBuilder.setMessage("Another app on your phone may be trying to pose as the app you are currently using. The malicious app can't access your account, but linking to Dropbox has been disabled as a precaution. Please contact support@dropbox.com.");
                        alertBuilder.setPositiveButton("OK", new CloseDialogButtonListener(2));
                        alertBuilder.show();
                        return;
                    }

                    ResolveInfo resolveInfo = (ResolveInfo)activities.get(0);
                    ActivityInfo activityInfo = resolveInfo != null ? resolveInfo.activityInfo : null;
                    // The single handler must belong to this package, compared by package name. If
                    // it does not, or has no activity info, onCreate throws.
                    if (activityInfo == null || !Intrinsics.areEqual(this.getPackageName(), activityInfo.packageName)) {
                        builder = new StringBuilder();
                        builder.append("There must be a ");
                        builder.append(AuthActivity.class.getName());
                        builder.append(" within your app's package registered for your URI scheme (");
                        builder.append(scheme);
                        builder.append("). However, it appears that an activity in a different package is registered for that scheme instead. If you have multiple apps that all want to use the same accesstoken pair, designate one of them to do authentication and have the other apps launch it and then retrieve the token pair from it.");
                        throw new IllegalStateException(builder.toString().toString());
                    }

                    String scope;
                    StringBuilder scopeBuilder;
                    Iterator iterator;
                    if (scopes != null) {
                        Charset charset = Charsets.UTF_8;
                        scopeBuilder = new StringBuilder();
                        iterator = scopes.iterator();

                        for(int count = 0; iterator.hasNext(); ++count) {
                            String scopeName = (String)iterator.next();
                            if (count > 0) {
                                scopeBuilder.append(" ");
                            }

                            scopeBuilder.append(scopeName);
                        }

                        scope = scopeBuilder.toString();
                    } else {
                        scope = null;
                    }

                    EmptyList emptyList = EmptyList.INSTANCE;
                    // The SDK hands the configuration to AuthActivity and starts it; offline access
                    // also asks for a refresh token.
                    Auth.startOAuth2PKCE(this, appKey, requestConfig, scopes);
                    return;
                }

                // Reached only when DbxConfig.requestConfig is null. Sign-in is not started, and
                // this branch neither finishes the activity nor sets a result.
                ErrorLogger.log("Invalid Dbx requestConfig for PKCE flow.");
            } else {
                boolean isGdrive = "gdrive".equals(this.netType);
                boolean isBox = "box".equals(this.netType);
                // Every other nettype signs in through the login_page WebView. JavaScript is
                // enabled for all of them.
                this.webView = (WebView)this.findViewById(R.id.login_page);
                WebSettings settings = this.webView.getSettings();
                settings.setJavaScriptEnabled(true);
                // box is the only type that gets DOM storage. Further down it is also the only
                // type to accept third-party cookies and keep existing cookies.
                if (isBox) {
                    settings.setDomStorageEnabled(true);
                }

                if (isGdrive) {
                    // gdrive sends this fixed user-agent string in place of the WebView default.
                    settings.setUserAgentString("Mozilla/5.0 Google");
                }

                this.webView.setWebViewClient(this.webViewClient);
                this.webView.setWebChromeClient(this.webChromeClient);
                // Wide mode is on only for gdrive in night mode. For example, gdrive by day gives
                // false, and box at night also gives false.
                boolean wide = false;
                if (isGdrive) {
                    wide = false;
                    if (CommonUtils.isNightMode()) {
                        wide = true;
                    }
                }

                this.wideViewport = wide;
                if (wide) {
                    settings.setUseWideViewPort(true);
                    settings.setLoadWithOverviewMode(true);
                    // Starts at 20 percent scale, while overview mode fits the wide page to the
                    // screen width.
                    this.webView.setInitialScale(20);
                }

                // The WebView stores neither passwords nor form data from the sign-in pages.
                settings.setSavePassword(false);
                settings.setSaveFormData(false);
                // createInstance must run before getInstance, which throws when no instance exists
                // yet.
                CookieSyncManager.createInstance(this);
                CookieSyncManager.getInstance().startSync();
                CookieManager cookieManager = CookieManager.getInstance();
                if (isBox) {
                    cookieManager.setAcceptCookie(true);
                    cookieManager.setAcceptThirdPartyCookies(this.webView, true);
                }

                settings.setDefaultTextEncodingName("utf-8");
                this.progressBar = (ProgressBar)this.findViewById(R.id.auth_page_load_progress);
                this.loadView = this.findViewById(R.id.load_view);
                (new AuthLoadTask(this, 0)).start();
                // For every type except box, all cookies are removed right after AuthLoadTask
                // starts, so a session from an earlier sign-in is not reused.
                if (!isBox) {
                    cookieManager.removeAllCookie();
                }
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the dropbox type does work here. For other types, resume does nothing beyond the
        // superclass.
        if ("dropbox".equals(this.netType)) {
            // The first resume happens before the Dropbox auth screen returns.
            if (this.ignoreNextResume) {
                this.ignoreNextResume = false;
                return;
            }

            // AuthActivity.result holds the SDK result. A null or empty token, secret or uid counts as
            // a failed sign-in.
            Intent result = AuthActivity.result;
            DbxCredential credentials;
            if (result != null) {
                String accessToken = result.getStringExtra("ACCESS_TOKEN");
                String accessSecret = result.getStringExtra("ACCESS_SECRET");
                String uid = result.getStringExtra("UID");
                if (accessToken != null && !"".equals(accessToken) && accessSecret != null && !"".equals(accessSecret) && uid != null && !"".equals(uid)) {
                    String consumerKey = result.getStringExtra("CONSUMER_KEY");
                    String refreshToken = result.getStringExtra("REFRESH_TOKEN");
                    // EXPIRES_AT defaults to -1 when it is absent. Any negative value becomes a
                    // null expiry, while 0 or more is kept, so 1700 stays 1700.
                    long expiresAt = result.getLongExtra("EXPIRES_AT", -1L);
                    Long expiry;
                    if (expiresAt >= 0L) {
                        expiry = expiresAt;
                    } else {
                        expiry = null;
                    }

                    credentials = new DbxCredential(accessSecret, expiry, refreshToken, consumerKey, (String)null);
                } else {
                    credentials = null;
                }
            } else {
                credentials = null;
            }

            String accountId;
            // Credentials are saved to the PrefsUtil preferences, keyed by the access token, with
            // credentials.toString() as the value. apply writes them in the background.
            if (credentials != null) {
                AppSettings appSettings = AppSettings.getInstance();
                accountId = credentials.getAccessToken();
                appSettings.getClass();
                SharedPreferences.Editor editor = PrefsUtil.getPreferences(App.context).edit();
                editor.putString(accountId, credentials.toString());
                editor.apply();
                accountId = credentials.getAccessToken();
            } else {
                accountId = null;
            }

            Handler handler = this.handler;
            // A non-null access token posts message 1 with the token in obj. Every failure path,
            // including a missing SDK result, posts message 4.
            if (accountId != null) {
                Message message = handler.obtainMessage(1);
                message.obj = accountId;
                handler.sendMessage(message);
            } else {
                Message message = handler.obtainMessage(4);
                handler.sendMessage(message);
            }
        }
    }

    static {
        DEFAULT_RESULT_CODE = 0;
    }
}
