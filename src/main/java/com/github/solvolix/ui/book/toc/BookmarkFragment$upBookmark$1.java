package com.github.solvolix.ui.book.toc;

import com.github.solvolix.data.entities.Book;

import app.core.ActionDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// The body of the bookmark tab's reload for a book: its bookmarks are shown again
public final class BookmarkFragment$upBookmark$1 implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final Book book;
    public final BookmarkFragment fragment;

    public BookmarkFragment$upBookmark$1(Object searchKey, Book book, BookmarkFragment fragment, Continuation<?> completion) {
        this.book = book;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        return new ActionDispatcher(fragment, 12).invoke(Boolean.TRUE);
    }
}
