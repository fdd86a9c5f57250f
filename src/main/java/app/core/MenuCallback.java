/*
 * Callback contract for menu events, with one call for a selected item and one for a change of
 * menu mode.
 */
package app.core;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**************************
 * 菜单回调接口
 */
public interface MenuCallback {

    void onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem);

    void onMenuModeChanged(MenuBuilder menuBuilder, MenuItemImpl menuItem);
}
