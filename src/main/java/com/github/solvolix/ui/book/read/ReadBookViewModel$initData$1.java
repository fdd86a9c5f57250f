package com.github.solvolix.ui.book.read;

import android.content.Intent;
import android.net.Uri;

import com.github.solvolix.data.AppDatabaseKt;
import com.github.solvolix.data.entities.Book;
import com.github.solvolix.model.ReadBook;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// The body of initData's coroutine: the intent's book (stored, or new and stored now) becomes the session's book;
// then its file is checked and its chapters are read.
public final class ReadBookViewModel$initData$1 implements Function2<CoroutineScope, Continuation<? super Book>, Object> {
    public final Intent intent;
    public final ReadBookViewModel viewModel;

    public ReadBookViewModel$initData$1(Intent intent, ReadBookViewModel viewModel, Continuation<?> completion) {
        this.intent = intent;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Book> continuation) {
        Uri uri = intent.getData();
        if (uri == null) {
            throw new IllegalArgumentException("No book to open");
        }
        Book book = AppDatabaseKt.getAppDb().getBookDao().getBook(uri.toString());
        if (book == null) {
            book = new Book();
            book.setBookUrl(uri.toString());
            String name = String.valueOf(uri.getLastPathSegment());
            book.setOriginName(name);
            book.setName(name.replaceFirst("\\.[^.]*$", ""));
            book.save();
        }
        ReadBook.book = book;
        viewModel.bookData.postValue(book);
        viewModel.dataLoaded = true;
        viewModel.checkLocalBookFileExist(book);
        viewModel.loadChapterList(book);
        return book;
    }
}
