/*
 * Holds state for the table-of-contents screens: a chapter list, the current book, and a chapter
 * index starting at 0. loadChapters hands a loader for the given book URL to
 * BaseViewModel.execute.
 */
package com.github.solvolix.ui.book.toc;

import android.app.Application;

import java.util.ArrayList;

import com.github.solvolix.base.BaseViewModel;

import app.core.LiveValue;

public final class ChapterListViewModel extends BaseViewModel {
    public final ArrayList chapterList = new ArrayList<>();
    public final LiveValue bookLiveData = new LiveValue();
    public final LiveValue chapterIndexLiveData = new LiveValue(Integer.valueOf(0));

    public ChapterListViewModel(Application application) {
        super(application);
    }

    public final void loadChapters(String bookUrl) {
        execute(new TocViewModel$loadChapterFromDB$1(bookUrl, this, null));
    }
}
