package app.core;

/**
 * A quadratic curve of a drawn shape: from (x1, y1) to (x2, y2), pulled toward (ctrlX, ctrlY).
 */
public interface QuadCurve {

    double getX1();

    double getY1();

    double getCtrlX();

    double getCtrlY();

    double getX2();

    double getY2();
}
