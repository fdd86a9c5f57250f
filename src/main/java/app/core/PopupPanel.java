package app.core;

import android.view.View;

/** A popup measured by PopupContainer (mode 4): its height follows anchorView, its width is width. */
public final class PopupPanel {
    public final View anchorView;
    public final int width;

    public PopupPanel(View anchorView, int width) {
        this.anchorView = anchorView;
        this.width = width;
    }
}
