/*
 * Advances a PDF view's search to the next entry when clicked, reaching the view and its view
 * model through the title bar's search callback and that callback's activity. It steps an index
 * held by the view over a list held by the view, wrapping to zero past the end. It then gives the
 * new index to the view model's setPageIndex and hands the entry at that index to the view as a
 * SearchResult.
 */
package app.core;

import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.solvolix.ui.book.read.BasePdfActivity;
import com.github.solvolix.ui.book.read.PdfSearchListener;
import com.github.solvolix.ui.book.read.PdfViewModel;
import com.github.solvolix.ui.widget.TitleBar;

import java.util.ArrayList;

public final class PdfNextPageClickListener implements View.OnClickListener {
    public final TitleBar titleBar;

    public PdfNextPageClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    /** @noinspection DuplicatedCode*/
    @Override
    public final void onClick(View view) {
        OnSearchListener listener = titleBar.callback;
        if (listener != null) {
            // The callback must be a PdfSearchListener, or this cast throws.
            PdfSearchListener pb = (PdfSearchListener) listener;
            BasePdfActivity activity = pb.activity;
            PdfViewModel pageController = activity.getViewModel();
            PDFView pdfView = activity.getBinding().pdfView;
            ArrayList pages = pdfView.x;
            // An empty list leaves the index untouched. With three entries and the index at 2, a
            // click wraps it back to 0.
            if (!pages.isEmpty()) {
                // 循环跳到下一项
                pdfView.y++;
                if (pdfView.y >= pages.size()) {
                    pdfView.y = 0;
                }

                int index = pdfView.y;
                pageController.setPageIndex(index);

                Object sd = pages.get((pdfView.y));

                pdfView.j((SearchResult) sd);
            }
        }

    }

}
