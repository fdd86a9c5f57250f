package app.core;

import android.animation.TimeInterpolator;

// The crown animation's curves: mode 1 eases in and out (the shine's sweep), others ease out
public final class CurveInterpolator implements TimeInterpolator {
    public final int mode;

    public CurveInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public float getInterpolation(float t) {
        if (mode == 1) {
            return (float) (Math.cos((t + 1) * Math.PI) / 2.0 + 0.5);
        }
        return 1f - (1f - t) * (1f - t);
    }
}
