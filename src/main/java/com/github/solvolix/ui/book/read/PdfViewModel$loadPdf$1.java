package com.github.solvolix.ui.book.read;

import com.github.barteksc.pdfviewer.PDFView;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// The body of the page loading coroutine: loadPdfView (LoadPdfView.kt)
public final class PdfViewModel$loadPdf$1 implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final PDFView pdfView;
    public final PdfViewModel viewModel;

    public PdfViewModel$loadPdf$1(PDFView pdfView, PdfViewModel viewModel, Continuation<?> completion) {
        this.pdfView = pdfView;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        return LoadPdfViewKt.loadPdfView(viewModel, pdfView, continuation);
    }
}
