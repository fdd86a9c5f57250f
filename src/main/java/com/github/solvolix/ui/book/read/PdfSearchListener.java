/*
 * Starts and cancels searches in the PDF view when asked by the title bar. At most one search
 * coroutine is tracked, in the view model's coroutine field. Each new search cancels the stored
 * job and replaces it. cancelSearch cancels the job first and resets the view after. search resets
 * the view before cancelling.
 */
package com.github.solvolix.ui.book.read;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.solvolix.help.coroutine.Coroutine;

import app.core.OnSearchListener;

public final class PdfSearchListener implements OnSearchListener {

    public final PdfActivity activity;

    public PdfSearchListener(PdfActivity pdfActivity) {
        this.activity = pdfActivity;
    }

    @Override
    public final void cancelSearch() {
        BasePdfActivity pdfActivity = this.activity;
        PdfViewModel viewModel = pdfActivity.getViewModel();
        PDFView pdfView = pdfActivity.getBinding().pdfView;

        Coroutine coroutine = viewModel.coroutine;
        if (coroutine != null) {
            Coroutine.cancel(coroutine);
        }
        viewModel.resetView(pdfView);
    }

    @Override
    public final void search(String query) {
        BasePdfActivity pdfActivity = this.activity;
        PdfViewModel viewModel = pdfActivity.getViewModel();
        PDFView pdfView = pdfActivity.getBinding().pdfView;

        viewModel.resetView(pdfView);
        Coroutine coroutine = viewModel.coroutine;
        if (coroutine != null) {
            Coroutine.cancel(coroutine);
        }

        // resetView has just set both flags to false, so they are turned back on before the new
        // search starts.
        pdfView.w = true;
        pdfView.v = true;

        Coroutine searchJob = viewModel.execute(new PdfViewModel.SearchTask(pdfView, query, viewModel, null));
        
        // The SearchFinishedCallback step runs only when the search coroutine succeeds.
        searchJob.successCallback = new Coroutine.Callback(new PdfViewModel.SearchFinishedCallback(viewModel, null));

        // Storing the job is what lets the next search or cancelSearch cancel it.
        viewModel.coroutine = searchJob;
    }
}
