package com.github.solvolix.ui.book.read;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

// checkLocalBookFileExist's error step: the book's file is gone, so nothing is loading and the error is shown.
public final class ReadBookViewModel$checkLocalBookFileExist$2 implements Function3<CoroutineScope, Object, Continuation<? super kotlin.Unit>, Object> {
    public final ReadBookViewModel viewModel;

    public ReadBookViewModel$checkLocalBookFileExist$2(ReadBookViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Object error, Continuation<? super kotlin.Unit> continuation) {
        viewModel.loading.postValue(Boolean.FALSE);
        return new ReadBookViewModel$initData$3(null).invoke(scope, error, continuation);
    }
}
