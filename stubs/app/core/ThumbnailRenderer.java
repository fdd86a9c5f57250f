// Stand-in for the office engine's slide thumbnail renderer (com.zalratec.office's PowerPoint renderer, not served):
// without the engine no slide can be drawn, so a thumbnail keeps the blank page the adapter prepared.
package app.core;

import android.graphics.Bitmap;

public final class ThumbnailRenderer {
    public static final ThumbnailRenderer INSTANCE = new ThumbnailRenderer();

    private ThumbnailRenderer() {
    }

    /** Draws slide of slides into bitmap with options; the stand-in leaves bitmap as it is. */
    public void render(Object slides, Object options, Object slide, Bitmap bitmap) {
    }
}
