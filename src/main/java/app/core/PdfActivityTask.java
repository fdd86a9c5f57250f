package app.core;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.solvolix.ui.book.read.PdfActivity;

/**
 * The PDF reader's tasks, by kind: 0 shows the loading dialog until the document is open, 1 closes the document
 * (after the screen is gone), 2 shows or hides the menu, 3 and 5 go a page back, 4 and 6 a page on.
 */
public final class PdfActivityTask implements Runnable {
    public final PdfActivity activity;
    public final int kind;

    public PdfActivityTask(PdfActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        PDFView pdfView = activity.getBinding().pdfView;
        switch (kind) {
            case 0:
                activity.contentHolder = new LoadingDialog(activity);
                activity.contentHolder.show();
                return;
            case 1:
                activity.getViewModel().pageSource.close();
                return;
            case 2:
                if (activity.getBinding().pdfMenu.isMenuShown) {
                    activity.getBinding().pdfMenu.runMenuOut();
                } else {
                    activity.getBinding().pdfMenu.runMenuIn();
                }
                return;
            case 3:
            case 5:
                if (pdfView.i != null && pdfView.j > 0) {
                    pdfView.f(pdfView.j - 1);
                }
                return;
            default:
                if (pdfView.i != null && pdfView.j + 1 < pdfView.i.c) {
                    pdfView.f(pdfView.j + 1);
                }
        }
    }
}
