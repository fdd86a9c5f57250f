/*
 * Moves a point along a keyframe's Path: getValue returns the point at the given fraction of the
 * path's length. A keyframe without a path gives its start value, and a value callback, when one
 * is set, may supply the point instead.
 */
package app.core;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;

public final class PathKeyframeInterpolator extends BaseKeyframeAnimation {
    public final PathMeasure pathMeasure;
    public final PointF tempPoint;
    public final float[] tempPosition;
    public PathKeyframe lastPath = null;

    public PathKeyframeInterpolator(ArrayList value) {
        super(value);
        this.tempPoint = new PointF();
        this.tempPosition = new float[2];
        this.pathMeasure = new PathMeasure();
    }

    @Override
    public final Object getValue(Keyframe keyframe, float progress) {
        PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
        Path path = pathKeyframe.path;
        if (path == null) {
            return (PointF) keyframe.startValue;
        }
        if (this.valueCallback != null) {
            PointF value = (PointF) this.valueCallback.configureAndResolve(pathKeyframe.startFrame, pathKeyframe.endFrame, (PointF) pathKeyframe.startValue, (PointF) pathKeyframe.endValue, getProgress(), progress, overallProgress);
            // If the callback returns null, the point on the path is used instead.
            if (value != null) {
                return value;
            }
        }
        // The PathMeasure is reset only when the keyframe changes, so repeated frames within one
        // keyframe reuse its measured length.
        if (this.lastPath != pathKeyframe) {
            this.pathMeasure.setPath(path, false);
            this.lastPath = pathKeyframe;
        }
        PathMeasure pathMeasure = this.pathMeasure;
        // Progress scales the arc length. For example, on a path 200 long, progress 0.25 gives the
        // point 50 along it.
        pathMeasure.getPosTan(pathMeasure.getLength() * progress, this.tempPosition, null);
        this.tempPoint.set(this.tempPosition[0], this.tempPosition[1]);
        // Every call returns the same PointF, and the next call overwrites it, so a caller must
        // copy it to keep the value.
        return this.tempPoint;
    }
}
