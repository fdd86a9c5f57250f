/*
 * Title-bar click handler that moves the PDF view back one search result and keeps the view
 * model's page index in step with it.
 */
package app.core;

import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.solvolix.ui.book.read.BasePdfActivity;
import com.github.solvolix.ui.book.read.PdfSearchListener;
import com.github.solvolix.ui.book.read.PdfViewModel;
import com.github.solvolix.ui.widget.TitleBar;

import java.util.ArrayList;

/**
 * 跳到上一个结果
 */
public final class PrevPageClickListener implements View.OnClickListener {

    public final TitleBar titleBar;

    @Override
    public final void onClick(View view) {
        OnSearchListener pdfPageFlipper = this.titleBar.callback;
        // Without a title-bar callback the click does nothing; a callback of any type other than
        // PdfSearchListener fails the cast.
        if (pdfPageFlipper != null) {
            PdfSearchListener pdfPageFlipper2 = (PdfSearchListener) pdfPageFlipper;
            BasePdfActivity basePdfActivity = pdfPageFlipper2.activity;
            PdfViewModel viewModel = basePdfActivity.getViewModel();
            PDFView pdfView = basePdfActivity.getBinding().pdfView;
            ArrayList results = pdfView.x;

            // An empty result list leaves the position unchanged.
            if (!results.isEmpty()) {
                // Decrements the position and wraps below zero to the last entry: at 0 with five
                // results, it becomes 4.
                if (--pdfView.y < 0) {
                    pdfView.y = results.size() - 1;
                }

                // The view model gets the same position value that selects the result passed to j.
                viewModel.setPageIndex(pdfView.y);
                pdfView.j((SearchResult) results.get(pdfView.y));
            }
        }
    }

    public PrevPageClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }
}
