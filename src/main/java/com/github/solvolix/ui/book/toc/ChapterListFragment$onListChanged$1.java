package com.github.solvolix.ui.book.toc;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// The body of the chapter list's change step: the list goes to the chapter being read
public final class ChapterListFragment$onListChanged$1 implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final ChapterListFragment fragment;

    public ChapterListFragment$onListChanged$1(ChapterListFragment fragment, Continuation<?> completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        if (fragment.getBinding() != null) {
            fragment.getBinding().list.scrollToPosition(Math.max(fragment.durChapterIndex, 0));
        }
        return kotlin.Unit.INSTANCE;
    }
}
