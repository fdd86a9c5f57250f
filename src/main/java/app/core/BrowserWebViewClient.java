/*
 * Drives a browser tab's WebView: page start and finish events update the tab's loading flags, URL
 * and listener, and link clicks go either to the WebView or to other apps through intents.
 * onPageStarted marks the tab as loading and resets the listener. onPageFinished clears loading,
 * notifies the listener, refreshes the activity, records the page in browsing history and restores
 * any saved scroll offset. shouldOverrideUrlLoading handles app, intent:, tel/wtai and market
 * links itself and returns false only for URLs the WebView should load.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import com.vallenix.fileexplorer.MainActivity;
import com.caldevia.file.manager.R;

// Класс просмотра вебстраниц
public final class BrowserWebViewClient
        extends android.webkit.WebViewClient {

    /**
     * The tab whose state these callbacks update; its context is cast to Context and to
     * MainActivity, so launching intents fails with a ClassCastException unless it is a
     * MainActivity.
     */
    public final BrowserTab browser;

    public BrowserWebViewClient(BrowserTab browserTab) {
        browser = browserTab;
    }

    // Вызывается при окончании загрузки страницы
    public void onPageFinished(android.webkit.WebView webView, String url) {
        BrowserTab.setUrlIfChanged(browser, url);
        browser.loading = false;
        browser.finished = true;
        TabListener listener = browser.tabListener;
        if (listener != null) {
            listener.onTabUpdated(browser, true);
        }
        // The resolved URL, not the raw callback URL, becomes the tab's current URL, and it is
        // recorded in history together with the raw one.
        String resolvedUrl = browser.resolveUrl();
        browser.setCurrentUrl(resolvedUrl);
        MainActivity activity = (MainActivity) browser.context;
        if (activity != null) {
            activity.refreshBrowserState();
        }
        BrowsingHistory.getInstance().getClass();
        BrowsingHistory.record(2, resolvedUrl, url, true);
        super.onPageFinished(webView, url);

        // Scroll offsets are stored under the hashCode of the tab key, and the restore is posted
        // with a 100 ms delay instead of running inside this callback.
        Integer position = (Integer) browser.scrollPositions.get(browser.key.hashCode());
        if (position != null) {
            browser.handler.postDelayed(new DispatchRunnable(29, this, position), 100L);
        }
    }

    // При начале загрузки страницы
    public void onPageStarted(android.webkit.WebView webView, String url, Bitmap bitmap) {
        BrowserTab.setUrlIfChanged(browser, url);
        browser.loading = true;
        browser.finished = false;
        TabListener listener = browser.tabListener;
        if (listener != null) {
            listener.onTabReset();
        }
    }


    /**
     * Returning true tells the WebView the URL was handled here; returning false lets the WebView
     * load it, after the tab URL has been updated.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Context context = (Context) browser.context;
        // These app schemes go straight to a VIEW intent; if it fails to start the error is
        // ignored, and the WebView still does not load the URL.
        if (url.startsWith("baiduboxapp") || url.startsWith("baiduboxlite")) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if ("intent".equalsIgnoreCase(scheme)) {
                Intent intent = new Intent();
                String fragment = uri.getFragment();
                String marketString = "";
                String schemeString = "";
                if (fragment != null) {
                    String[] fragments = fragment.split(";");
                    if (fragments != null) {
                        for (String fragmentData : fragments) {
                            if (fragmentData != null) {
                                if (fragmentData.contains("scheme=")) {
                                    schemeString = fragmentData.substring(7);
                                    schemeString += "://";
                                }
                                if (fragmentData.contains("action=")) {
                                    intent.setAction(fragmentData.substring(7));
                                }
                                if (fragmentData.contains("category=")) {
                                    intent.addCategory(fragmentData.substring(9));
                                }
                                if (fragmentData.contains("package=")) {
                                    marketString = fragmentData.substring(8);
                                }
                            }
                        }
                    }
                }
                // Clearing the component and selector leaves only the action, categories and data
                // for the system to resolve, and BROWSABLE limits matches to activities that
                // accept browser links.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                if (CommonUtils.hasText(schemeString)) {
                    StringBuilder sb = FileUtils2.newSchemeBuilder(schemeString);
                    sb.append(uri.getAuthority());
                    if (uri.getEncodedPath() != null) {
                        sb.append(uri.getEncodedPath());
                    }
                    if (uri.getQuery() != null) {
                        sb.append("?");
                        sb.append(uri.getQuery());
                    }
                    // The data becomes the fragment's scheme followed by the original authority,
                    // path and query.
                    Uri targetUri = Uri.parse(sb.toString());
                    intent.setData(targetUri);
                }
                try {
                    ((MainActivity) context).startIntent(intent);
                } catch (Exception e) {
                    // If no app handles the intent and a package was named, the same intent is
                    // retried with a market search for that package; with no package the failure
                    // is silent.
                    if (CommonUtils.hasText(marketString)) {
                        try {
                            intent.setData(Uri.parse("market://search?q=" + marketString));
                            ((MainActivity) context).startIntent(intent);
                        } catch (Exception e2) {
                            ToastUtils.show(R.string.de, context, Toast.LENGTH_SHORT);
                        }
                    }
                }
            } else if ("tel".equalsIgnoreCase(scheme) || "wtai".equalsIgnoreCase(scheme)) {
                String telUrl = null;
                if ("tel".equalsIgnoreCase(scheme)) {
                    telUrl = url;
                } else if (url.startsWith("wtai://wp/mc") || url.startsWith("WTAI://WP/MC")) {
                    String[] strings = url.split(";");
                    if (strings != null && strings.length > 1 && CommonUtils.hasText(strings[1])) {
                        telUrl = "tel:" + strings[1];
                    }
                }
                {
                    if (CommonUtils.hasText(telUrl)) {
                        // DIAL opens the dialer with the number filled in and does not place the
                        // call.
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(telUrl));
                        try {
                            ((MainActivity) context).startIntent(intent);
                        } catch (Exception e) {
                            ToastUtils.show(R.string.de, context, Toast.LENGTH_SHORT);
                        }
                    } else {
                        // A tel or wtai link without a usable number is loaded by the WebView
                        // instead.
                        BrowserTab.setUrlIfChanged(browser, url);
                        return false;
                    }
                }

            } else if ("market".equalsIgnoreCase(scheme)) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    ((MainActivity) context).startIntent(intent);
                } catch (Exception e) {
                    ToastUtils.show(R.string.de, context, Toast.LENGTH_SHORT);
                }

            } else {
                BrowserTab.setUrlIfChanged(browser, url);
                return false;
            }
        }
        // Reached by every branch that handled the URL itself, including those whose intent failed
        // to start.
        return true;
    }

}
