package com.github.solvolix.ui.book.read;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

// loadChapterList's error step: the chapters could not be read, so nothing is loading and the error is shown.
public final class ReadBookViewModel$loadChapterList$2 implements Function3<CoroutineScope, Object, Continuation<? super kotlin.Unit>, Object> {
    public final ReadBookViewModel viewModel;

    public ReadBookViewModel$loadChapterList$2(ReadBookViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Object error, Continuation<? super kotlin.Unit> continuation) {
        viewModel.loading.postValue(Boolean.FALSE);
        return new ReadBookViewModel$initData$3(null).invoke(scope, error, continuation);
    }
}
