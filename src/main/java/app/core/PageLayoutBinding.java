package app.core;

import android.view.View;

/** The views of a reader page's layout: its root, the top, info and bottom bars, and the margin view between them. */
public final class PageLayoutBinding {
    public final View root;
    public final View topBar;
    public final View infoBar;
    public final View bottomBar;
    public final View marginView;

    public PageLayoutBinding(View root, View topBar, View infoBar, View bottomBar, View marginView) {
        this.root = root;
        this.topBar = topBar;
        this.infoBar = infoBar;
        this.bottomBar = bottomBar;
        this.marginView = marginView;
    }
}
