package com.github.solvolix.ui.book.read;

import app.core.LazySupplier;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

// initData's success step: runs the caller's follow-up, if it gave one.
public final class ReadBookViewModel$initData$2 implements Function3<CoroutineScope, Object, Continuation<? super kotlin.Unit>, Object> {
    public final LazySupplier lazySupplier;

    public ReadBookViewModel$initData$2(LazySupplier lazySupplier, Continuation<?> completion) {
        this.lazySupplier = lazySupplier;
    }

    @Override
    public Object invoke(CoroutineScope scope, Object book, Continuation<? super kotlin.Unit> continuation) {
        if (lazySupplier != null) {
            lazySupplier.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
