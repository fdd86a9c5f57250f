package com.github.solvolix.ui.book.read;

import com.github.solvolix.model.ReadBook;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

// initData's finally step: the session's book, opened or not, keeps the position it is at.
public final class ReadBookViewModel$initData$4 implements Function3<CoroutineScope, Object, Continuation<? super kotlin.Unit>, Object> {
    public ReadBookViewModel$initData$4(Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Object value, Continuation<? super kotlin.Unit> continuation) {
        ReadBook.savePosition();
        return kotlin.Unit.INSTANCE;
    }
}
