package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

/**
 * The PDF reader's open document: the engine, the document and its file, the password it was opened with, its page
 * count and the thread that draws its pages.
 */
public final class PdfSource {
    public final PdfiumCore pdfium = new PdfiumCore();
    public PdfDocument document;
    public ParcelFileDescriptor fileDescriptor;
    public String password;
    public int pageCount;
    public HandlerThread thread;
    public Handler handler;
    public boolean closed = true;

    /** Closes the document, its file (also one not opened as a document yet), and the render thread. */
    public void close() {
        if (document != null) {
            pdfium.closeDocument(document);
            document = null;
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException ignored) {
            }
            fileDescriptor = null;
        }
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
        closed = true;
    }

    /** The view's file is laid out: its pages are drawn on the render thread and the view shows its first page. */
    public void onLoaded(PDFView view, Throwable error) {
        if (error != null || view.i == null) {
            ErrorReporter.report(error);
            return;
        }
        view.i.renderHandler = handler;
        view.f(0);
    }
}
