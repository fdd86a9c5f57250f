/*
 * Pairs a setter and a getter for a view's menu item data.
 */
package app.core;

import androidx.appcompat.view.menu.MenuItemImpl;

public interface ItemDataHolder {
    MenuItemImpl getItemData();

    void bindItemData(MenuItemImpl itemData);
}
