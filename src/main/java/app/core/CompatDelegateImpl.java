package app.core;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * A window's menu panels (the options panel, feature 0): closing a panel marks it closed and
 * tells the window's callback, unless the delegate is destroyed.
 */
public final class CompatDelegateImpl {
    public static final class PanelState {
        public final int featureId;
        public MenuBuilder menu;
        public boolean isOpen;

        public PanelState(int featureId) {
            this.featureId = featureId;
        }
    }

    public final Window window;
    public PanelState[] panels;
    public boolean hasActionBar;
    public boolean destroyed;

    public CompatDelegateImpl(Window window) {
        this.window = window;
    }

    public final void callOnPanelClosed(int featureId, PanelState panel, Menu menu) {
        Window.Callback callback = this.window.getCallback();
        if (callback != null && !this.destroyed) {
            callback.onPanelClosed(featureId, menu != null ? menu : panel.menu);
        }
    }

    public final void closePanel(PanelState panel, boolean allMenusAreClosing) {
        if (allMenusAreClosing && panel.featureId == 0 && panel.menu != null) {
            callOnPanelClosed(panel.featureId, panel, panel.menu);
        }
        panel.isOpen = false;
    }
}
