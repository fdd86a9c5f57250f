package com.github.solvolix.ui.book.read;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

// dispatchIntent's error callback: handleOpenFailure (HandleOpenFailure.kt)
public final class PdfViewModel$dispatchIntent$2 implements Function3<CoroutineScope, Object, Continuation<? super kotlin.Unit>, Object> {
    public final PdfViewModel viewModel;

    public PdfViewModel$dispatchIntent$2(PdfViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Object error, Continuation<? super kotlin.Unit> continuation) {
        HandleOpenFailureKt.handleOpenFailure(viewModel, (Throwable) error);
        return kotlin.Unit.INSTANCE;
    }
}
