package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a web page's full-screen video in container while the page asks for it; shown is true
 * for that time.
 */
public class VideoWebChromeClient extends WebChromeClient {
    public final ViewGroup container;
    public View customView;
    public CustomViewCallback customViewCallback;
    public boolean shown;

    public VideoWebChromeClient(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        container.setVisibility(View.VISIBLE);
        shown = true;
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        container.removeView(customView);
        container.setVisibility(View.GONE);
        customView = null;
        shown = false;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }
}
