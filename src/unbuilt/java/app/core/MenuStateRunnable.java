/*
 * Sets the floating action menu's j flag when run: state 0 sets it true, and any other state sets
 * it false.
 */
package app.core;

import com.github.clans.fab.FloatingActionMenu;

public final class MenuStateRunnable implements Runnable {
    public final int state;
    public final FloatingActionMenu menu;

    public MenuStateRunnable(FloatingActionMenu fab, int state) {
        this.state = state;
        this.menu = fab;
    }

    @Override
    public final void run() {
        int state = this.state;
        FloatingActionMenu menu = this.menu;
        switch (state) {
            case 0:
                menu.j = true;
                break;
            default:
                menu.j = false;
                break;
        }
    }
}
