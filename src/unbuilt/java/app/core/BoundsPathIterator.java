/*
 * Walks the outline of either an axis-aligned rectangle or an ellipse as path segments over six
 * steps, index 0 to 5, with an optional affine transform applied to each point. A caller loops
 * currentSegment, then next, until isDone. The mode is fixed at construction. The rectangle
 * constructor copies its bounds from a RectShape; in ellipse mode the bounds and transform fields
 * must be set before iterating. The double and float overloads of currentSegment give the same
 * geometry, differing only in output precision.
 */
package app.core;

import com.zalratec.office.java.awt.geom.AffineTransform;

public final class BoundsPathIterator implements ShapePathIterator {

    // Bezier control points of the four quarter arcs of a unit ellipse
    public static final double[][] CTRL_PTS;
    /**
     * 0 selects the ellipse outline and 1 the rectangle outline.
     */
    public final int mode;
    public double originX;
    public double originY;
    public double boundWidth;
    public double boundHeight;
    public AffineTransform transform;
    /**
     * The current step. Steps 0 to 5 produce segments, and any value above 5 means the iteration
     * is finished.
     */
    public int index;

    public BoundsPathIterator(RectShape rect, AffineTransform at) {
        mode = 1;
        originX = rect.getX();
        originY = rect.getY();
        boundWidth = rect.getWidth();
        boundHeight = rect.getHeight();
        transform = at;
        if (boundWidth < 0.0 || boundHeight < 0.0) {
            // A negative width or height starts the index past the last step, so isDone is true at
            // once and no segments are produced. Ellipse mode has no such check.
            index = 6;
        }
    }

    // Ellipse mode; the bounds are assigned through the public fields
    public BoundsPathIterator() {
        mode = 0;
    }

    @Override
    public final int getWindingRule() {
        // non-zero winding rule
        switch (mode) {
            case 0:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public final boolean isDone() {
        switch (mode) {
            case 0:
                // Steps 0 to 5 give one move, four lines or curves, and one close.
                return index > 5;
            default:
                return index > 5;
        }
    }

    @Override
    public final void next() {
        switch (mode) {
            case 0:
                index++;
                return;
            default:
                index++;
                return;
        }
    }

    // Segment types: 0 move, 1 line, 3 cubic, 4 close
    @Override
    public final int currentSegment(double[] coords) {
        switch (mode) {
            case 0: {
                double[] params;
                AffineTransform txfm = transform;
                double h = boundHeight;
                double y1 = originY;
                double w = boundWidth;
                double x1 = originX;
                if (!isDone()) {
                    // The close step returns without writing any coordinates.
                    if (index == 5) {
                        return 4;
                    }
                    if (index != 0) {
                        // Step n uses row n-1, scaling each unit pair into the bounds. For
                        // example, with x=10, y=20, w=100 and h=40, row 0 ends at (0.5, 1.0),
                        // which maps to (60, 60), the bottom middle.
                        params = CTRL_PTS[index - 1];
                        coords[0] = x1 + (w * params[0]);
                        coords[1] = y1 + (h * params[1]);
                        coords[2] = x1 + (w * params[2]);
                        coords[3] = y1 + (h * params[3]);
                        coords[4] = x1 + (w * params[4]);
                        coords[5] = y1 + (h * params[5]);
                        if (txfm != null) {
                            // Transforms in place three points, six values, covering both control
                            // points and the end point.
                            txfm.transform(coords, 0, coords, 0, 3);
                        }
                        return 3;
                    }
                    // The move goes to the end point of the last arc, row 3's (1.0, 0.5), so the
                    // outline closes where it began; in the example above that is (110, 40).
                    params = CTRL_PTS[3];
                    coords[0] = x1 + (w * params[4]);
                    coords[1] = y1 + (h * params[5]);
                    if (txfm != null) {
                        txfm.transform(coords, 0, coords, 0, 1);
                    }
                } else {
                    // Past the end, Errors.noSuchElement is called; if it returns, the method
                    // falls through and returns 0.
                    Errors.noSuchElement("ellipse iterator out of bounds");
                }
                return 0;
            }
            default: {
                if (!isDone()) {
                    if (index == 5) {
                        return 4;
                    }
                    double pointX = originX;
                    double pointY = originY;
                    coords[0] = pointX;
                    coords[1] = pointY;
                    // Walks the corners in order: step 0 is (x, y), 1 is (x+w, y), 2 is (x+w,
                    // y+h), 3 is (x, y+h), and 4 returns to (x, y).
                    if (index == 1 || index == 2) {
                        coords[0] += boundWidth;
                    }
                    if (index == 2 || index == 3) {
                        coords[1] += boundHeight;
                    }
                    if (transform != null) {
                        transform.transform(coords, 0, coords, 0, 1);
                    }
                    // Only step 0 is a move; steps 1 to 4, including the return to the origin, are
                    // lines.
                    if (index != 0) {
                        return 1;
                    }
                } else {
                    Errors.noSuchElement("rect iterator out of bounds");
                }
                return 0;
            }
        }
    }

    @Override
    public final int currentSegment(float[] coords) {
        switch (mode) {
            case 0: {
                double[] params;
                AffineTransform txfm = transform;
                double h = boundHeight;
                double y1 = originY;
                double w = boundWidth;
                double x1 = originX;
                if (!isDone()) {
                    if (index == 5) {
                        return 4;
                    }
                    if (index != 0) {
                        params = CTRL_PTS[index - 1];
                        // Each coordinate is computed in double and narrowed to float only when
                        // stored.
                        coords[0] = (float) (x1 + (w * params[0]));
                        coords[1] = (float) (y1 + (h * params[1]));
                        coords[2] = (float) (x1 + (w * params[2]));
                        coords[3] = (float) (y1 + (h * params[3]));
                        coords[4] = (float) (x1 + (w * params[4]));
                        coords[5] = (float) (y1 + (h * params[5]));
                        if (txfm != null) {
                            txfm.transform(coords, 0, coords, 0, 3);
                        }
                        return 3;
                    }
                    params = CTRL_PTS[3];
                    coords[0] = (float) (x1 + (w * params[4]));
                    coords[1] = (float) (y1 + (h * params[5]));
                    if (txfm != null) {
                        txfm.transform(coords, 0, coords, 0, 1);
                    }
                } else {
                    Errors.noSuchElement("ellipse iterator out of bounds");
                }
                return 0;
            }
            default: {
                if (!isDone()) {
                    if (index == 5) {
                        return 4;
                    }
                    // The origin and the sizes are each narrowed to float before adding, so
                    // rounding can differ slightly from the double overload.
                    float pointX = (float) originX;
                    float pointY = (float) originY;
                    coords[0] = pointX;
                    coords[1] = pointY;
                    if (index == 1 || index == 2) {
                        coords[0] += (float) boundWidth;
                    }
                    if (index == 2 || index == 3) {
                        coords[1] += (float) boundHeight;
                    }
                    if (transform != null) {
                        transform.transform(coords, 0, coords, 0, 1);
                    }
                    if (index != 0) {
                        return 1;
                    }
                } else {
                    Errors.noSuchElement("rect iterator out of bounds");
                }
                return 0;
            }
        }
    }

    static {
        CTRL_PTS = new double[][] {
                { 1.0, 0.7761423749153966, 0.7761423749153966, 1.0, 0.5, 1.0 },
                { 0.22385762508460333, 1.0, 0.0, 0.7761423749153966, 0.0, 0.5 },
                { 0.0, 0.22385762508460333, 0.22385762508460333, 0.0, 0.5, 0.0 },
                { 0.7761423749153966, 0.0, 1.0, 0.22385762508460333, 1.0, 0.5 },
        };
    }
}
