package com.github.solvolix.ui.book.toc;

import com.github.solvolix.ui.book.read.ReadBookActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// The body of ChapterListViewModel.loadChapters: the book's chapters, read from its file, become the chapter list
public final class TocViewModel$loadChapterFromDB$1 implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final String bookUrl;
    public final ChapterListViewModel viewModel;

    public TocViewModel$loadChapterFromDB$1(String bookUrl, ChapterListViewModel viewModel, Continuation<?> completion) {
        this.bookUrl = bookUrl;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        ArrayList chapters = new ArrayList();
        try {
            ReadBookActivity.readBook(new File(bookUrl), chapters, new ArrayList<>());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        viewModel.chapterList.clear();
        viewModel.chapterList.addAll(chapters);
        return kotlin.Unit.INSTANCE;
    }
}
