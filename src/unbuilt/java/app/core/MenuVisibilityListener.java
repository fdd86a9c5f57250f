/*
 * Reacts to an action provider's visibility changes by setting h on the menu reached through
 * menuHolder and calling p(true) on that menu.
 */
package app.core;

import android.view.ActionProvider;

import androidx.appcompat.view.menu.MenuBuilder;

public final class MenuVisibilityListener implements ActionProvider.VisibilityListener {

    public ItemBridge menuHolder;
    public final ActionProvider actionProvider;

    public MenuVisibilityListener(MenuHost menuHost, ActionProvider actionProvider) {
        this.actionProvider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        ItemBridge menuHolder = this.menuHolder;
        // Nothing happens until other code assigns menuHolder. isVisible itself is not read.
        if (menuHolder != null) {
            MenuBuilder menuBuilder = ((ListNode) menuHolder.item).menu;
            menuBuilder.h = true;
            menuBuilder.p(true);
        }
    }
}
