// Stand-in for the PDF view library's PdfFile (android-pdf-viewer, not served; the reader names it app.core.PdfFile): the
// opened document as the view and the thumbnails show it: its pages, their sizes, the render thread's handler and the
// thumbnails already drawn.
package app.core;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.util.SizeF;

import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class PdfFile {
    public final PdfiumCore pdfiumCore;
    /** The document and its page count. */
    public final PdfDocument a;
    public final int c;
    public final FitPolicy fitPolicy;
    /** Vertical and double-column layout, the gap between pages, the view's size. */
    public boolean o;
    public boolean f;
    public final int spacing;
    public Size viewSize;
    public Handler renderHandler;
    public final ConcurrentHashMap<Rect, WeakReference<Bitmap>> bitmapCache = new ConcurrentHashMap<>();

    public PdfFile(PdfiumCore pdfiumCore, PdfDocument document, FitPolicy fitPolicy, boolean vertical, int spacing) {
        this.pdfiumCore = pdfiumCore;
        this.a = document;
        this.c = pdfiumCore.getPageCount(document);
        this.fitPolicy = fitPolicy;
        this.o = vertical;
        this.spacing = spacing;
    }

    /** Takes the view's size. */
    public void h(Size viewSize) {
        this.viewSize = viewSize;
    }

    public int getPageCount() {
        return c;
    }

    /** The page's size in points. */
    public SizeF getPageSize(int index) {
        Size size = pdfiumCore.getPageSize(a, index);
        return new SizeF(size.getWidth(), size.getHeight());
    }

    public void render(Bitmap bitmap, int index) {
        pdfiumCore.renderPageBitmap(a, bitmap, index);
    }
}
