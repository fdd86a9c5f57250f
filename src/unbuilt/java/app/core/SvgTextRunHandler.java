/*
 * Draws successive text runs at a moving pen position on the renderer's canvas, filling and
 * stroking each run as the current render state asks. After each run the pen moves right by the
 * run's fill-paint width, so the next run starts where this one ended.
 */
package app.core;

import android.graphics.Canvas;

public class SvgTextRunHandler extends WorkScheduler {
    public final com.caverock.androidsvg.l svgRoot;
    public float currentX;
    public float baseY;

    public SvgTextRunHandler(com.caverock.androidsvg.l svgRoot, float currentX, float baseY) {
        this.svgRoot = svgRoot;
        this.currentX = currentX;
        this.baseY = baseY;
    }

    @Override
    public void drawTextRun(String text) {
        com.caverock.androidsvg.l renderer = this.svgRoot;
        Canvas canvas = renderer.a;
        // When T() returns false nothing is drawn, but the pen still advances.
        if (renderer.T()) {
            RenderState state = renderer.c;
            // Fill is drawn before stroke, so the outline sits on top.
            if (state.hasFill) {
                canvas.drawText(text, this.currentX, this.baseY, state.fillPaint);
            }
            RenderState currentState = renderer.c;
            if (currentState.hasStroke) {
                canvas.drawText(text, this.currentX, this.baseY, currentState.strokePaint);
            }
        }
        // Advance the pen position by the width of the drawn run.
        this.currentX = renderer.c.fillPaint.measureText(text) + this.currentX;
    }
}
