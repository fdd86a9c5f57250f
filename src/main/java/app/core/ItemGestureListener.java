package app.core;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Opening and closing of a panel's menu.
 */
public interface ItemGestureListener {
    boolean onMenuOpened(MenuBuilder menuBuilder);

    void onMenuClosed(MenuBuilder menuBuilder, boolean allMenusAreClosing);
}
