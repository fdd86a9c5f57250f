/*
 * Text-run handler that draws each run along a Path, starting at currentX along the path and
 * offset by baseY. It then advances currentX by the run's width, so the next run continues further
 * along the same path.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * Places the characters of the text along the supplied path.
 */
public final class TextOnPathSpan extends SvgTextRunHandler {
    public final Path path;
    public final com.caverock.androidsvg.l renderer;

    public TextOnPathSpan(com.caverock.androidsvg.l svgRoot, Path path, float startX) {
        super(svgRoot, startX, 0.0F);
        this.renderer = svgRoot;
        this.path = path;
    }

    @Override
    public final void drawTextRun(String text) {
        com.caverock.androidsvg.l box = this.renderer;
        Canvas canvas = box.a;
        if (box.T()) {
            // Fill is drawn before stroke, so an outline lies on top of the fill.
            if (box.c.hasFill) {
                canvas.drawTextOnPath(text, this.path, this.currentX, this.baseY, box.c.fillPaint);
            }
            if (box.c.hasStroke) {
                canvas.drawTextOnPath(text, this.path, this.currentX, this.baseY, box.c.strokePaint);
            }
        }
        // The advance uses the fill paint's width and happens whether or not the run was drawn, so
        // skipped runs still take up space on the path.
        currentX += renderer.c.fillPaint.measureText(text);
    }
}
