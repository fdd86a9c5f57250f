package com.github.solvolix.ui.book.read;

import android.net.Uri;

import com.github.solvolix.data.entities.Book;
import com.github.solvolix.data.entities.BookChapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// The body of loadChapterList's coroutine: the book's chapters, read as the reading screen reads them.
public final class ReadBookViewModel$loadChapterList$1 implements Function2<CoroutineScope, Continuation<? super List<BookChapter>>, Object> {
    public final Book book;

    public ReadBookViewModel$loadChapterList$1(Book book, Continuation<?> completion) {
        this.book = book;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super List<BookChapter>> continuation) {
        List<BookChapter> chapters = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        try {
            ReadBookActivity.readBook(new File(Uri.parse(book.getBookUrl()).getPath()), chapters, texts);
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        return chapters;
    }
}
