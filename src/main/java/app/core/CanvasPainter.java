package app.core;

import android.graphics.Canvas;

/**
 * Draws onto a canvas at a zoom factor.
 */
public interface CanvasPainter {

    void draw(Canvas canvas, float zoom);
}
