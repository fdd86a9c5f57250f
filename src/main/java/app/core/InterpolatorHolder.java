/*
 * Applies a PathInterpolator piecewise: keyPoints split the input range into segments, and inside
 * a segment the curve is rescaled to that segment's bounds.
 */
package app.core;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class InterpolatorHolder implements Interpolator {
    public final PathInterpolator interpolator;
    /**
     * Adjacent pairs form the segments, which are tried in array order; the values are not checked
     * for ordering.
     */
    public float[] keyPoints;

    public InterpolatorHolder(PathInterpolator pathInterpolator, float... points) {
        this.interpolator = pathInterpolator;
        this.keyPoints = points;
    }

    @Override
    public final float getInterpolation(float f) {
        // With fewer than two points, or for an input outside every segment, the plain
        // interpolator is applied to f.
        if (this.keyPoints.length > 1) {
            int i = 0;
            while (true) {
                float[] points = this.keyPoints;
                if (i >= points.length - 1) {
                    break;
                }
                int next = i + 1;
                float start = points[i];
                float end = points[next];
                float span = end - start;
                if (f >= start && f <= end) {
                    // Maps f into 0..1 within the segment and back again; points {0, 0.5, 1} and f
                    // = 0.75 give 0.5 * I(0.5) + 0.5. A value on a shared boundary, such as 0.5,
                    // uses the earlier segment.
                    return (span * this.interpolator.getInterpolation((f - start) / span)) + start;
                }
                i = next;
            }
        }
        return this.interpolator.getInterpolation(f);
    }
}
