// Stand-in for com.github.barteksc.pdfviewer.PDFView of the PDF view library (android-pdf-viewer fork, not served), with
// the members the reader calls under their names there. A plain view: it shows the current page (two side by side in
// the double-column style) as pdfium's stand-in draws it, scaled to the view's width, and marks the search results on
// it, moved by the offsets moveTo sets; no zooming or gestures.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SizeF;
import android.view.View;

import java.util.ArrayList;

import app.core.PdfFile;
import app.core.SearchResult;

public class PDFView extends View {
    /** The listeners the reader hands in. */
    public final Callbacks callbacks = new Callbacks();
    /** The loaded file, the current page, the double-column and vertical styles and the gap between pages. */
    public PdfFile i;
    public int j;
    public boolean L;
    public boolean B = true;
    public int spacingPx;
    /** Whether search results are shown and kept, the results found and the one gone to. */
    public boolean v;
    public boolean w;
    public final ArrayList x = new ArrayList();
    public int y = -1;

    private final Paint marker = new Paint();

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marker.setColor(Color.argb(96, 255, 200, 0));
    }

    public enum ViewStyle {
        VERTICAL, HORIZONTAL, DOUBLE_COLUMN
    }

    public static final class Callbacks {
        public Object a;
        public Object b;
        public Object c;
        public Object d;
    }

    /** Takes the page-turn style. */
    public void c(ViewStyle style) {
        B = style == ViewStyle.VERTICAL;
        L = style == ViewStyle.DOUBLE_COLUMN;
        invalidate();
    }

    /** Goes to page. */
    public void f(int page) {
        j = page;
        invalidate();
    }

    /** Goes to a search result's page. */
    public void j(SearchResult result) {
        f(result.page);
    }

    public int getCurrentPage() {
        return j;
    }

    private float xOffset;
    private float yOffset;

    /** Moves the shown pages to the offsets (0 or less: how far they are shifted left and up). */
    public void moveTo(float offsetX, float offsetY, boolean moveHandle) {
        xOffset = offsetX;
        yOffset = offsetY;
        invalidate();
    }

    public float getCurrentXOffset() {
        return xOffset;
    }

    public float getCurrentYOffset() {
        return yOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (i == null || getWidth() == 0) {
            return;
        }
        canvas.translate(xOffset, yOffset);
        int shown = L ? 2 : 1;
        int width = (getWidth() - spacingPx * (shown - 1)) / shown;
        for (int k = 0; k < shown && j + k < i.getPageCount(); k++) {
            SizeF size = i.getPageSize(j + k);
            int height = Math.max(1, Math.round(width * size.getHeight() / size.getWidth()));
            Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            i.render(page, j + k);
            float left = k * (width + spacingPx);
            canvas.drawBitmap(page, left, 0, null);
            for (Object o : x) {
                SearchResult result = (SearchResult) o;
                if (v && result.page == j + k) {
                    for (RectF box : result.rects) {
                        canvas.drawRect(left + box.left * width, box.top * height, left + box.right * width, box.bottom * height, marker);
                    }
                }
            }
        }
    }
}
