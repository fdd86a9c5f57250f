/*
 * Stores a shape as a list of curves, a closed flag and a current point. The copying constructor
 * takes its own ArrayList of the given curves. setCurrentPoint creates the point on first use and
 * afterwards updates it in place. toString reports the curve count and closed flag.
 */
package app.core;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapePath {
    public final ArrayList curves;
    public boolean closed;
    public PointF currentPoint;

    public ShapePath() {
        this.curves = new ArrayList();
    }

    public ShapePath(PointF pointF, boolean z, List list) {
        this.currentPoint = pointF;
        this.closed = z;
        this.curves = new ArrayList(list);
    }

    public final void setCurrentPoint(float f, float f2) {
        if (this.currentPoint == null) {
            this.currentPoint = new PointF();
        }
        this.currentPoint.set(f, f2);
    }

    @Override
    public final String toString() {
        return "ShapeData{numCurves=" + this.curves.size() + "closed=" + this.closed + "}";
    }
}
