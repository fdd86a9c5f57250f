package app.core;

import android.view.Surface;

/** The surface a session's player draws video on, as the session keeps it. */
public final class SurfaceWrapper {
    public final Surface surface;

    public SurfaceWrapper(Surface surface) {
        this.surface = surface;
    }
}
