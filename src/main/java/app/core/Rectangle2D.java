package app.core;

/** A rectangle with double coordinates: origin x, y and its width and height. */
public class Rectangle2D implements GeometryShape {
    public final double x;
    public final double y;
    public final double width;
    public final double height;

    public Rectangle2D(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    @Override
    public Rectangle2D getBounds2D() {
        return this;
    }
}
