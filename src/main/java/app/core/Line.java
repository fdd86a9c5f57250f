package app.core;

/**
 * A straight segment of a drawn shape, from (x1, y1) to (x2, y2).
 */
public interface Line {

    double getX1();

    double getY1();

    double getX2();

    double getY2();
}
