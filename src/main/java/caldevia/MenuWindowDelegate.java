package caldevia;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/** The window an action menu belongs to; closing the menu tells the window's callback. */
public final class MenuWindowDelegate {
    public final Window window;

    public MenuWindowDelegate(Window window) {
        this.window = window;
    }

    public void closeActionMenu(MenuBuilder menu) {
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            // 108 is the support action bar feature id
            callback.onPanelClosed(108, menu);
        }
    }
}
