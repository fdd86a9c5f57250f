package com.github.solvolix.ui.book.toc;

import com.github.solvolix.data.entities.Book;
import com.github.solvolix.data.entities.BookChapter;
import com.github.solvolix.ui.book.read.ReadBookActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.ActionDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// The body of the chapter tab's reload: the book's chapters are read again and shown, the one read last marked
public final class ChapterListFragment$reloadChapter$1 implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final ChapterListFragment fragment;
    public final Book book;

    public ChapterListFragment$reloadChapter$1(ChapterListFragment fragment, Book book, Continuation<?> completion) {
        this.fragment = fragment;
        this.book = book;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        List<BookChapter> chapters = new ArrayList<>();
        try {
            ReadBookActivity.readBook(new File(book.getBookUrl()), chapters, new ArrayList<>());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        fragment.chapters.clear();
        fragment.chapters.addAll(chapters);
        fragment.durChapterIndex = book.getDurChapterIndex();
        return new ActionDispatcher(fragment, 13).invoke(Boolean.TRUE);
    }
}
