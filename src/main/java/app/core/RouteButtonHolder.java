package app.core;

import android.view.View;

/** Holds the cast route button that follows the cast state (hidden in state 1, no devices). */
public final class RouteButtonHolder {
    public final View routeButton;

    public RouteButtonHolder(View routeButton) {
        this.routeButton = routeButton;
    }
}
