/*
 * Area-style shape that stores its outline as a vector of segments built from any Shape2D. The
 * constructor walks the source path, turns moves, lines, quadratics, cubics and closes into
 * segments, then resolves them with a winding rule state into the final list. Bounds are computed
 * from those segments on first request and cached, and path iterators and clones all read the same
 * segment vector.
 */
package app.core;

import com.zalratec.office.java.awt.geom.AffineTransform;
import com.zalratec.office.java.awt.geom.Rectangle2D$Double;

import java.util.Vector;

public final class PathShape2 implements Shape2D, Cloneable {
    /**
     * Shared empty second operand passed to the winding calculation.
     */
    public static final Vector EMPTY_SEGMENTS = new Vector();
    /**
     * Cached bounds; null until the first getBounds2D call fills it.
     */
    public Rectangle2D$Double bounds;
    public Vector segments;

    public PathShape2(Shape2D shape) {
        if (shape instanceof PathShape2) {
            // Another PathShape2 is not re-parsed; the new shape shares its segment vector, not a
            // copy.
            this.segments = ((PathShape2) shape).segments;
            return;
        }
        SegmentIterator pathIterator = shape.getPathIterator(null);
        Vector vector = new Vector();
        int windingRule = pathIterator.getWindingRule();
        // Scratch buffer for segment coordinates; a cubic segment fills six entries.
        double[] dArr = new double[23];
        // d and d2 track the current point, d3 and d4 the start of the current subpath, which
        // closing lines return to.
        double d = 0.0d;
        double d2 = 0.0d;
        double d3 = 0.0d;
        double d4 = 0.0d;
        while (!pathIterator.isDone()) {
            switch (pathIterator.currentSegment(dArr)) {
                // A move first closes the previous subpath with a line back to its start, then
                // begins a new subpath at the given point.
                case 0:
                    Segment.insertLine(vector, d, d2, d3, d4);
                    double d5 = dArr[0];
                    double d6 = dArr[1];
                    vector.add(new MoveSegment(d5, d6));
                    d = d5;
                    d2 = d6;
                    d3 = d;
                    d4 = d2;
                    break;
                case 1:
                    double d7 = dArr[0];
                    double d8 = dArr[1];
                    Segment.insertLine(vector, d, d2, d7, d8);
                    d = d7;
                    d2 = d8;
                    break;
                case 2:
                    double d9 = dArr[2];
                    double d10 = dArr[3];
                    // Quadratics are stored running in increasing y: if the start lies below the
                    // end, e.g. start y 5 and end y 2, the endpoints swap and direction -1 is
                    // passed. A curve whose start, control and end all share one y is dropped.
                    if (d2 > d10) {
                        QuadSegment.insert(vector, dArr, d9, d10, dArr[0], dArr[1], d, d2, -1);
                    } else if (d2 != d10 || d2 != dArr[1]) {
                        QuadSegment.insert(vector, dArr, d, d2, dArr[0], dArr[1], d9, d10, 1);
                    }
                    d = d9;
                    d2 = d10;
                    break;
                case 3:
                    double d11 = dArr[4];
                    double d12 = dArr[5];
                    // Cubics follow the same rule as quadratics: reversed with direction -1 when
                    // the start y exceeds the end y, and dropped when all four y values are equal.
                    if (d2 > d12) {
                        CubicSegment.insert(vector, dArr, d11, d12, dArr[2], dArr[3], dArr[0], dArr[1], d, d2, -1);
                    } else if (d2 != d12 || d2 != dArr[1] || d2 != dArr[3]) {
                        CubicSegment.insert(vector, dArr, d, d2, dArr[0], dArr[1], dArr[2], dArr[3], d11, d12, 1);
                    }
                    d = d11;
                    d2 = d12;
                    break;
                case 4:
                    // Close draws a line back to the subpath start and makes that start the
                    // current point.
                    Segment.insertLine(vector, d, d2, d3, d4);
                    d = d3;
                    d2 = d4;
                    break;
            }
            pathIterator.next();
        }
        // Closes the last subpath, since the source path may end without an explicit close.
        Segment.insertLine(vector, d, d2, d3, d4);
        // Winding rule 0 selects the toggle state and any other rule the winding state; either
        // turns the raw segments into the stored list.
        this.segments = (windingRule == 0 ? new ToggleState2() : new WindingState()).calculate(vector, EMPTY_SEGMENTS);
    }

    @Override
    public final Bounds2D getBounds2D() {
        Shape2D shape = this.bounds;
        if (shape == null) {
            Rectangle2D$Double rect = new Rectangle2D$Double();
            // With no segments the rectangle is left as newly constructed.
            if (this.segments.size() > 0) {
                Segment first = (Segment) this.segments.get(0);
                rect.setRect(first.getStartX(), first.getStartY(), 0.0d, 0.0d);
                // The box starts as a point at the first segment's start, and each later segment
                // then enlarges it.
                for (int i = 1; i < this.segments.size(); i++) {
                    ((Segment) this.segments.get(i)).enlargeBounds(rect);
                }
            }
            this.bounds = rect;
            shape = rect;
        }
        return shape.getBounds2D();
    }

    @Override
    public final SegmentIterator getPathIterator(AffineTransform affineTransform) {
        Vector vector = this.segments;
        SegmentPathIterator iterator = new SegmentPathIterator();
        iterator.segments = vector;
        iterator.transform = affineTransform;
        // The iterator begins at the first segment; for an empty shape current is left unset.
        if (vector.size() >= 1) {
            iterator.current = (Segment) vector.get(0);
        }
        return iterator;
    }

    @Override
    public final Object clone() {
        // Goes through the PathShape2 branch of the constructor, so the clone shares this shape's
        // segment vector.
        return new PathShape2(this);
    }
}
