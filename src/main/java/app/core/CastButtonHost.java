package app.core;

import android.view.View;

/**
 * A player screen whose media route (cast) button is loaded in the background: when the button
 * arrives, MultiRoleHolder's FutureCallback role puts it in the placeholder's place and hands it
 * to controller.
 */
public final class CastButtonHost {
    public final Controller controller;

    public CastButtonHost(Controller controller) {
        this.controller = controller;
    }

    /** Wires a loaded route button into the screen's controls. */
    public interface Controller {
        void attachRouteButton(View button, boolean visible);
    }
}
