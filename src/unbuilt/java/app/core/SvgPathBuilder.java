/*
 * Builds an Android Path from replayed SVG path commands. The constructor creates an empty path
 * and, when given path data, replays it into this builder at once; a null argument leaves the path
 * empty. Each segment method stores its end point in lastX and lastY. arcTo hands that stored
 * point, with the arc's radii, rotation, flags, end point and this builder, to
 * com.caverock.androidsvg.l.a. close leaves the stored point unchanged.
 */
package app.core;

import android.graphics.Path;

/** @noinspection ALL*/
public final class SvgPathBuilder implements PathHandler {
    public final Path path;
    public float lastX;
    public float lastY;

    public SvgPathBuilder(SvgPathData svgPathDivider) {
        path = new Path();
        if (svgPathDivider != null)    svgPathDivider.replay(this);
    }

    @Override
    public final void moveTo(float x, float y) {
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public final void lineTo(float x, float y) {
        path.lineTo(x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public final void cubicTo(float x1, float y1, float x2, float y2, float x, float y) {
        path.cubicTo(x1, y1, x2, y2, x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public final void quadTo(float x1, float y1, float x, float y) {
        path.quadTo(x1, y1, x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public final void arcTo(
            float rx, float ry,
            float xAxisRotation,
            boolean largeArcFlag,
            boolean sweepFlag,
            float x, float y
    ) {
        com.caverock.androidsvg.l.a(lastX, lastY, rx, ry, xAxisRotation, largeArcFlag, sweepFlag, x, y, this);
        lastX = x;
        lastY = y;
    }

    @Override
    public final void close() {
        path.close();
    }
}
