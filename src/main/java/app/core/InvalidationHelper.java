package app.core;

import android.view.View;

/** Coalesces redraws of a view: pending while one is posted, animating while an animation runs. */
public final class InvalidationHelper {
    public final View hostView;
    public boolean pending;
    public boolean animating;

    public InvalidationHelper(View hostView) {
        this.hostView = hostView;
    }
}
