package app.core;

import android.view.Menu;
import android.view.MenuItem;

/** Runs a menu's items by id: the item is looked up in the menu and handed to the click listener. */
public final class ActionMenuHandler {
    public final Menu menu;
    public final MenuItem.OnMenuItemClickListener listener;

    public ActionMenuHandler(Menu menu, MenuItem.OnMenuItemClickListener listener) {
        this.menu = menu;
        this.listener = listener;
    }

    public static void dispatchItem(ActionMenuHandler handler, int itemId) {
        MenuItem item = handler.menu.findItem(itemId);
        if (item != null && handler.listener != null) {
            handler.listener.onMenuItemClick(item);
        }
    }
}
