// Stand-in for the office engine's page renderer (the engine is not served): without the engine no page content
// can be drawn, so a page keeps what the canvas already shows.
package app.core;

import android.graphics.Canvas;

public final class PageRenderer {
    public static final PageRenderer INSTANCE = new PageRenderer();

    private PageRenderer() {
    }

    /** Draws page of document onto canvas at scale with options; the stand-in draws nothing. */
    public void render(Canvas canvas, PagedDocument document, Object options, DocumentPage page, float scale, Object listener) {
    }
}
