package app.core;

import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Opens an action bar's overflow menu: the popup is built and shown on the next frame
 * (AlbumArtLoader kind 8), and kept while it shows.
 */
public final class OverflowPresenter {
    public MenuBuilder menu;
    /** The menu's view, attached while the bar shows. */
    public Object menuView;
    public View overflowButton;
    public OverflowPopup overflowPopup;
    public Runnable postedOpenRunnable;

    public OverflowPresenter(MenuBuilder menu, View menuView, View overflowButton) {
        this.menu = menu;
        this.menuView = menuView;
        this.overflowButton = overflowButton;
    }

    public boolean isOverflowMenuShowing() {
        return overflowPopup != null && overflowPopup.isShowing();
    }

    public boolean showOverflowMenu() {
        if (isOverflowMenuShowing() || postedOpenRunnable != null || menu == null || menuView == null
                || menu.getNonActionItems().isEmpty()) {
            return false;
        }
        OverflowPopup popup = new OverflowPopup(overflowButton.getContext(), menu, overflowButton);
        postedOpenRunnable = new AlbumArtLoader(popup, 8, this, false);
        ((View) menuView).post(postedOpenRunnable);
        return true;
    }
}
