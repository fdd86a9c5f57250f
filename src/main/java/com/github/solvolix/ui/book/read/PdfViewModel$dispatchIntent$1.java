package com.github.solvolix.ui.book.read;

import android.content.Intent;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// The body of dispatchIntent's coroutine: openPdfFromIntent (DispatchIntentOpen.kt)
public final class PdfViewModel$dispatchIntent$1 implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final PdfViewModel viewModel;
    public final Intent intent;

    public PdfViewModel$dispatchIntent$1(PdfViewModel viewModel, Intent intent, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.intent = intent;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        return DispatchIntentOpenKt.openPdfFromIntent(viewModel, intent, scope, continuation);
    }
}
