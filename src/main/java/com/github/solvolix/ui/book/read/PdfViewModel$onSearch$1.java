package com.github.solvolix.ui.book.read;

import com.github.barteksc.pdfviewer.PDFView;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// The body of the search coroutine: searchPdf (SearchPdf.kt)
public final class PdfViewModel$onSearch$1 implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final PDFView pdfView;
    public final String query;
    public final PdfViewModel viewModel;

    public PdfViewModel$onSearch$1(PDFView pdfView, String query, PdfViewModel viewModel, Continuation<?> completion) {
        this.pdfView = pdfView;
        this.query = query;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        return SearchPdfKt.searchPdf(viewModel, pdfView, query, continuation);
    }
}
