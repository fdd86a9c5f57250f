package app.core;

import android.graphics.Rect;

import com.github.solvolix.ui.book.read.pdf.PDFThumbnailView;

/** A thumbnail to draw: the page, the bitmap's bounds (its width in right) and the view that shows it. */
public final class RenderTask {
    public final int pageIndex;
    public final Rect rect;
    public final PDFThumbnailView view;

    public RenderTask(int pageIndex, Rect rect, PDFThumbnailView view) {
        this.pageIndex = pageIndex;
        this.rect = rect;
        this.view = view;
    }
}
