package app.core;

import android.graphics.Canvas;

/** A drawable part of a document scene: drawn at an offset and a zoom factor. */
public interface SceneNode {
    void draw(Canvas canvas, int offsetX, int offsetY, float zoom);
}
