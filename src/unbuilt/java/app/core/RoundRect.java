/*
 * Abstract rounded rectangle. Subclasses supply the frame and the arc sizes, and these methods do
 * the geometry on them. Each arc is clamped to its side with Math.min(side, abs(arc)) and halved
 * to give the corner radius. Point and rectangle tests check the half-open bounding box first,
 * then test only points or rectangles that fall in a corner zone against that corner's ellipse.
 * equals and hashCode cover all six values.
 */
package app.core;

import com.zalratec.office.java.awt.geom.AffineTransform;

public abstract class RoundRect extends Shape {
    public RoundRect() {
    
    }

    public abstract double getArcHeight();

    public abstract double getArcWidth();

    @Override
    public void setFrame(double x, double y, double width, double height) {
        // Changes only the frame; the current arc width and height are passed through unchanged.
        setRoundRect(x, y, width, height, getArcWidth(), getArcHeight());
    }

    public abstract void setRoundRect(double x, double y, double width, double height, double arcWidth, double arcHeight);

    /**
     * Classifies a coordinate against one axis: 0 before the shape, 1 in the near corner,
     * 2 in the straight middle part, 3 in the far corner, 4 past the shape.
     */
    public static int classifyCoordinate(double coord, double low, double high, double arcSize) {
        if (coord < low) {
            return 0;
        }
        if (coord < low + arcSize) {
            return 1;
        }
        if (coord < high - arcSize) {
            return 2;
        }
        return coord < high ? 3 : 4;
    }

    @Override 
    public boolean contains(double px, double py) {
        if (isEmpty()) {
            return false;
        }
        double left = getX();
        double top = getY();
        double right = getWidth() + left;
        double bottom = getHeight() + top;
        // Left and top edges are inside and right and bottom edges are outside, so (right, y)
        // never counts.
        if (!(px < left) && !(py < top) && !(px >= right) && !(py >= bottom)) {
            double arcWidth = Math.min(getWidth(), Math.abs(getArcWidth())) / 2.0;
            double arcHeight = Math.min(getHeight(), Math.abs(getArcHeight())) / 2.0;
            // past the near corner the reference edge moves to the far corner
            double edgeX = left + arcWidth;
            // With frame 0,0,100,50 and arcs 20, both radii are 10. The point (50,2) is in the
            // straight middle band, since 50 is at least 10 and below 90, so it is inside.
            if (px >= edgeX) {
                edgeX = right - arcWidth;
                if (px < edgeX) {
                    return true;
                }
            }
            double edgeY = top + arcHeight;
            if (py >= edgeY) {
                edgeY = bottom - arcHeight;
                if (py < edgeY) {
                    return true;
                }
            }
            // Distance from the corner centre scaled by the radii. The point (2,2) gives dx and dy
            // of -0.8, and 0.64 + 0.64 = 1.28 > 1, so it is outside.
            double dx = (px - edgeX) / arcWidth;
            double dy = (py - edgeY) / arcHeight;
            return (dy * dy) + (dx * dx) <= 1.0;
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof RoundRect) {
            RoundRect roundRect = (RoundRect) other;
            // All six values are compared with ==, and any RoundRect subclass can be equal to
            // another.
            return getX() == roundRect.getX() && getY() == roundRect.getY() && getWidth() == roundRect.getWidth() && getHeight() == roundRect.getHeight() && getArcWidth() == roundRect.getArcWidth() && getArcHeight() == roundRect.getArcHeight();
        }
        return false;
    }

    @Override 
    public ShapeIterator getPathIterator(AffineTransform affineTransform) {
        RoundRectIterator iterator = new RoundRectIterator();
        iterator.x = getX();
        iterator.y = getY();
        double width = getWidth();
        iterator.width = width;
        double height = getHeight();
        iterator.height = height;
        // Clamping with Math.min means a negative width or height gives a negative arc, and the
        // check below then turns the iterator into an empty one.
        double arcWidth = Math.min(width, Math.abs(getArcWidth()));
        iterator.arcWidth = arcWidth;
        double arcHeight = Math.min(height, Math.abs(getArcHeight()));
        iterator.arcHeight = arcHeight;
        iterator.transform = affineTransform;
        // a negative size leaves nothing to iterate
        if (arcWidth < 0.0d || arcHeight < 0.0d) {
            iterator.index = RoundRectIterator.SEGMENTS.length;
        }
        return iterator;
    }

    @Override 
    public int hashCode() {
        // Each value is weighted by a different prime; the sum is folded to 32 bits by XORing its
        // high and low halves.
        long xBits = Double.doubleToLongBits(getX());
        long yBits = Double.doubleToLongBits(getY()) * 37;
        long widthBits = Double.doubleToLongBits(getWidth()) * 43;
        long heightBits = Double.doubleToLongBits(getHeight()) * 47;
        long arcWidthBits = Double.doubleToLongBits(getArcWidth()) * 53;
        long combined = (xBits + yBits + widthBits + heightBits + arcWidthBits + (Double.doubleToLongBits(getArcHeight()) * 59)) & (-1);
        return ((int) combined) ^ ((int) (combined >> 32));
    }

    @Override 
    public boolean intersects(double rx, double ry, double rw, double rh) {
        if (!isEmpty() && !(rw <= 0.0d) && !(rh <= 0.0d)) {
            double left = getX();
            double top = getY();
            double right = getWidth() + left;
            double bottom = getHeight() + top;
            double rectRight = rx + rw;
            // Edges that only touch do not count: a rectangle ending exactly at left, or starting
            // at right, is rejected.
            if (!(rectRight <= left) && !(rx >= right)) {
                double rectBottom = ry + rh;
                if (!(rectBottom <= top) && !(ry >= bottom)) {
                    double arcWidth = Math.min(getWidth(), Math.abs(getArcWidth())) / 2.0d;
                    double arcHeight = Math.min(getHeight(), Math.abs(getArcHeight())) / 2.0d;
                    int x0 = classifyCoordinate(rx, left, right, arcWidth);
                    int x1 = classifyCoordinate(rectRight, left, right, arcWidth);
                    int y0 = classifyCoordinate(ry, top, bottom, arcHeight);
                    int y1 = classifyCoordinate(rectBottom, top, bottom, arcHeight);
                    // only a rectangle confined to a corner zone can miss the rounded corner
                    if (x0 != 2 && x1 != 2 && y0 != 2 && y1 != 2 && (x0 >= 2 || x1 <= 2) && (y0 >= 2 || y1 <= 2)) {
                        // The ellipse test uses the query corner nearest to the rounded corner. In
                        // zone 1 that is the rectangle's far edge, otherwise its near edge against
                        // the far corner. With radii 10 on frame 0,0,100,50, the query 0,0,2,2
                        // gives dx = dy = -0.8, so it misses.
                        double dx = (x1 == 1 ? rectRight - (left + arcWidth) : rx - (right - arcWidth)) / arcWidth;
                        double dy = (y1 == 1 ? rectBottom - (top + arcHeight) : ry - (bottom - arcHeight)) / arcHeight;
                        if (!(dy * dy + dx * dx <= 1.0d)) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override 
    public boolean contains(double rx, double ry, double rw, double rh) {
        // The query rectangle is inside only if all four of its corners are. Because right and
        // bottom edges count as outside, a rectangle must end strictly inside the shape.
        if (isEmpty() || rw <= 0.0d || rh <= 0.0d || !contains(rx, ry)) {
            return false;
        }
        double rectRight = rx + rw;
        if (!contains(rectRight, ry)) {
            return false;
        }
        double rectBottom = ry + rh;
        return contains(rx, rectBottom) && contains(rectRight, rectBottom);
    }

    public RoundRect(int i) {
    }
}
