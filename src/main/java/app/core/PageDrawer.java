package app.core;

import android.graphics.Canvas;

/** Draws a document's pages onto a canvas at a zoom factor. */
public interface PageDrawer {
    void drawPages(Canvas canvas, float zoom);
}
