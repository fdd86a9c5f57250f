package app.core;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Kind 1, posted 200 ms after an item of a cascading menu is hovered: the menu shown after that
 * menu (next) closes, and an enabled item with a sub menu opens it.
 */
public final class ItemChangeTask implements Runnable {
    public final int kind;
    public final ItemBridge bridge;
    public final MenuHolder.Entry next;
    public final MenuItemImpl item;
    public final MenuBuilder menu;
    public final boolean flag;

    public ItemChangeTask(int kind, ItemBridge bridge, MenuHolder.Entry next, MenuItemImpl item, MenuBuilder menu, boolean flag) {
        this.kind = kind;
        this.bridge = bridge;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (this.kind != 1) {
            return;
        }
        if (this.next != null) {
            this.next.menu.close(this.flag);
        }
        if (this.item != null && this.item.isEnabled() && this.item.hasSubMenu()) {
            this.menu.performItemAction(this.item, 4);
        }
    }
}
