package com.github.solvolix.ui.book.read;

import com.github.solvolix.model.ReadBook;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

// loadChapterList's success step: the session now has that many chapters to move between, and nothing is loading.
public final class ReadBookViewModel$loadChapterList$3 implements Function3<CoroutineScope, Object, Continuation<? super kotlin.Unit>, Object> {
    public final ReadBookViewModel viewModel;

    public ReadBookViewModel$loadChapterList$3(ReadBookViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Object chapters, Continuation<? super kotlin.Unit> continuation) {
        ReadBook.positionLimit = ((List) chapters).size();
        viewModel.loading.postValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
