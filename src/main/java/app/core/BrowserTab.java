/*
 * A browser page in the page framework. It wraps a VideoWebView and tracks the current URL as a
 * UrlState in currentFile and currentPath. Back navigation first closes a shown custom view, then
 * uses the WebView's own history. Title changes go to the path listener only while this tab is the
 * activity's current page. Loading is deferred: navigation stores the new path and refreshList
 * posts a task to the main thread, while onDestroy tears down both web views and clears the saved
 * states.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.ui.view.VideoWebView;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

public final class BrowserTab extends PageType {
    public SafeWebView backupWebView;
    public ValueCallback fileChooserCallback;
    public VideoWebView webView;
    public boolean loading;
    public boolean customViewShown;
    public VideoWebChromeClient chromeClient;
    public SparseArray titleCache;
    public SparseArray savedStates;
    public ProgressBar progressBar;
    /** Set once the page in the web view finished loading. */
    public boolean finished;
    /** The scroll position saved per page (by the hash of its key), restored once it loads again. */
    public final SparseArray scrollPositions = new SparseArray();
    public String key = "";
    public final Handler handler = new Handler(Looper.getMainLooper());

    public BrowserTab(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
        // The page's views: the web view with its clients, the load progress over it and the
        // holder of a page's full-screen video.
        this.webView = new VideoWebView(context);
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        FrameLayout videoHolder = new FrameLayout(context);
        videoHolder.setVisibility(View.GONE);
        this.chromeClient = new VideoWebChromeClient(videoHolder);
        this.titleCache = new SparseArray();
        this.savedStates = new SparseArray();
        this.webView.setWebChromeClient(this.chromeClient);
        this.webView.setWebViewClient(new BrowserWebViewClient(this));
        this.webView.setDownloadListener(new DownloadStartListener(this));
        FrameLayout content = (FrameLayout) this.contentHolder;
        content.addView(this.webView, -1, -1);
        content.addView(this.progressBar, -1, -2);
        content.addView(videoHolder, -1, -1);
    }

    /** The address the web view shows, else the one asked for. */
    public final String resolveUrl() {
        String url = this.webView == null ? null : this.webView.getUrl();
        return CommonUtils.isBlank(url) ? this.currentPath : url;
    }

    /** The page now shows url: its entry follows, the load progress hides and its title is kept and shown. */
    public final void setCurrentUrl(String url) {
        setUrlIfChanged(this, url);
        this.key = url;
        this.progressBar.setVisibility(View.GONE);
        String title = this.webView.getTitle();
        if (!CommonUtils.isBlank(title) && !CommonUtils.isBlank(this.webView.getUrl())) {
            this.titleCache.put(this.webView.getUrl().hashCode(), title);
        }
        updateTitle(title);
    }

    /**
     * Leaves currentFile alone when PathUtils.isSamePath reports the same URL, so the existing
     * UrlState (and any name set on it) survives repeated calls with an equivalent URL; otherwise
     * it builds the same kind of UrlState as navigateToPath.
     */
    public static void setUrlIfChanged(BrowserTab bt, String url) {
        if (!PathUtils.isSamePath(bt.currentPath, url)) {
            bt.currentFile = new UrlState(url, 5, (byte) 0);
            bt.currentPath = url;
        }
    }

    public final void updateTitle(String title) {
        if (CommonUtils.isBlank(title)) return;
        DataBuffer currentFile = this.currentFile;
        if (currentFile != null) {
            try {
                currentFile.setName(title);
            } catch (Exception ignored) {
            }
        }
        PathChangeListener listener = this.pathListener;
        if (listener != null && CommonUtils.isValidTitle(title)) {
            Context ctx = (Context) this.context;
            if (ctx instanceof MainActivity) {
                PageType current = ((MainActivity) ctx).getCurrentPage();
                if (current != null && current.hashCode() == hashCode()) {
                    listener.notifyTitle("http://win-title/" + title, true);
                }
            }
        }
    }

    /**
     * Looks up titleCache by the hashCode of the web view's current URL string; returns null when
     * there is no web view, its URL is blank, or nothing is cached under that hash.
     */
    public final String getCachedTitle() {
        SparseArray cache = this.titleCache;
        String url = null;
        int hash = 0;
        String title = null;
        VideoWebView wv = this.webView;
        if (wv != null && !CommonUtils.isBlank(wv.getUrl())) {
            hash = this.webView.getUrl().hashCode();
            title = (String) cache.get(hash);
            if ((CommonUtils.isBlank(title)) && CommonUtils.isValidTitle(url)) {
                cache.put(hash, url);
                title = null;
            }
        }
        return title;
    }

    /**
     * A non-null return tells the caller the back press was used here, either to hide a shown
     * custom view or to step back in WebView history; loading is stopped before going back so the
     * old page stops loading. Null means nothing to go back to.
     */
    @Override
    public final DataBuffer goBack() {
        VideoWebChromeClient cvc = this.chromeClient;
        if (cvc.shown) {
            if (cvc.shown) {
                cvc.onHideCustomView();
            }
            return this.currentFile;
        }
        if (this.webView.canGoBack()) {
            this.webView.stopLoading();
            this.webView.goBack();
            return this.currentFile;
        }
        return null;
    }

    @Override
    public final boolean isHistoryEmpty() {
        // Only the WebView back stack counts; a shown custom view does not make the history
        // non-empty.
        return !this.webView.canGoBack();
    }

    @Override
    public final void navigateToPath(String path, TypeValueMap params) {
        this.currentPath = path;
        this.currentFile = new UrlState(path, 5, (byte) 0);
        // Nothing loads at this point: refreshList only posts TaskRunnable7 (with 16) to the main
        // thread, which runs after the new path and UrlState are in place.
        this.refreshList(false);
    }

    @Override
    public final String getCurrentPath() {
        return this.currentPath;
    }

    @Override
    public final boolean isLoading() {
        return this.loading;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            // The web view is removed from its parent before it is destroyed, so the view tree no
            // longer holds a destroyed view; the field is then nulled so later calls skip this
            // block.
            ViewGroup parent = (ViewGroup) this.webView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            this.webView.stopLoading();
            this.webView.removeAllViews();
            this.webView.clearHistory();
            this.webView.clearCache(true);
            this.webView.destroy();
            this.webView = null;
        }
        // The backup view gets the same teardown, apart from clearing the cache.
        if (this.backupWebView != null) {
            this.backupWebView.stopLoading();
            this.backupWebView.removeAllViews();
            this.backupWebView.clearHistory();
            this.backupWebView.destroy();
            this.backupWebView = null;
        }
        this.savedStates.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        String title = this.getCachedTitle();
        // Restores the title for the current URL on resume; updateTitle returns early when the
        // cached title is blank.
        this.updateTitle(title);
    }

    @Override
    public final void refreshList(boolean isPause) {
        CommonUtils.postToMainThread(new TaskRunnable7(this, 16));
    }
}
