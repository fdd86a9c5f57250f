package com.github.solvolix.ui.book.read;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

// The search's success callback: onSearchFinished (SearchFinished.kt)
public final class PdfViewModel$onSearch$2 implements Function3<CoroutineScope, Object, Continuation<? super kotlin.Unit>, Object> {
    public final PdfViewModel viewModel;

    public PdfViewModel$onSearch$2(PdfViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Object result, Continuation<? super kotlin.Unit> continuation) {
        SearchFinishedKt.onSearchFinished(viewModel);
        return kotlin.Unit.INSTANCE;
    }
}
