package com.github.solvolix.ui.book.read;

import android.net.Uri;

import com.github.solvolix.data.entities.Book;
import com.vallenix.fileexplorer.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// The body of checkLocalBookFileExist's coroutine: a local book's file (a path, or a uri the resolver opens) must exist.
public final class ReadBookViewModel$checkLocalBookFileExist$1 implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final Book book;

    public ReadBookViewModel$checkLocalBookFileExist$1(Book book, Continuation<?> completion) {
        this.book = book;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        String url = book.getBookUrl();
        if (url.startsWith("content:")) {
            try (InputStream in = App.getInstance().getContentResolver().openInputStream(Uri.parse(url))) {
                return kotlin.Unit.INSTANCE;
            } catch (Exception e) {
                throw new IllegalStateException("Book file not found: " + url, e);
            }
        }
        String path = url.startsWith("file:") ? Uri.parse(url).getPath() : url;
        if (path == null || !new File(path).exists()) {
            throw new IllegalStateException(new FileNotFoundException("Book file not found: " + url));
        }
        return kotlin.Unit.INSTANCE;
    }
}
