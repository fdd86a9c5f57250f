package app.core;

/**
 * A cubic curve of a drawn shape: from (x1, y1) to (x2, y2) with two control points.
 */
public interface CubicCurve {

    double getX1();

    double getY1();

    double getCtrlX1();

    double getCtrlY1();

    double getCtrlX2();

    double getCtrlY2();

    double getX2();

    double getY2();
}
