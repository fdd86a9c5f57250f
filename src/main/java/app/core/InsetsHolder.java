package app.core;

import android.view.View;

/** The reader's top and bottom panels, which take the window insets. */
public final class InsetsHolder {
    public final View topPanel;
    public final View bottomPanel;

    public InsetsHolder(View topPanel, View bottomPanel) {
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
    }
}
