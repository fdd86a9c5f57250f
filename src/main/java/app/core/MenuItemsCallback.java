package app.core;

import java.util.List;

/**
 * Told when the items of a menu (such as the audio player's queue choices) are loaded.
 */
public interface MenuItemsCallback {

    void onMenuItemsLoaded(List items);
}
