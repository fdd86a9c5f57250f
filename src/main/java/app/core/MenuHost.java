package app.core;

import android.view.MenuItem;

/**
 * Wraps framework menu items: resolveItem gives the wrapper that handlers receive for an item.
 */
public interface MenuHost {

    MenuItem resolveItem(MenuItem item);
}
