/*
 * Base for an animated value with an id and a duration. Callers store raw progress with
 * setFraction, and getInterpolatedFraction maps it through the optional interpolator.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public abstract class InterpolatedValue {
    public float fraction;
    public final int id;
    public final Interpolator interpolator;
    public final long duration;

    public InterpolatedValue(int id, Interpolator interpolator, long duration) {
        this.id = id;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * With no interpolator the stored fraction is returned as is, so 0.25 stays 0.25.
     */
    public float getInterpolatedFraction() {
        float fraction = this.fraction;
        TimeInterpolator interpolator = this.interpolator;
        if (interpolator != null) {
            return interpolator.getInterpolation(fraction);
        }
        return fraction;
    }

    public int getId() {
        return id;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }
}
