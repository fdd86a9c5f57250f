/*
 * View model of the book reading screen. initData reads an Intent in a coroutine with success,
 * error and finally steps. For local books it checks that the book file exists and loads the
 * chapter list, with error and success handled by callbacks bound to this model. The static
 * updateProgress moves the shared ReadBook session to a new chapter index and offset, and loading
 * starts as FALSE.
 */
package com.github.solvolix.ui.book.read;

import android.app.Application;
import android.content.Intent;

import com.github.solvolix.data.entities.Book;
import com.github.solvolix.help.coroutine.Coroutine;
import com.github.solvolix.model.ReadBook;

import com.github.solvolix.base.BaseViewModel;
import app.core.BookHelper;
import app.core.LazySupplier;
import app.core.LiveValue;
import app.core.ModelInit;
import app.core.ReadLambda;

public final class ReadBookViewModel extends BaseViewModel {
    public boolean dataLoaded;
    public final LiveValue bookData = new LiveValue();
    public final LiveValue loading = new LiveValue(Boolean.FALSE);

    public ReadBookViewModel(Application application) {
        super(application);
        ModelInit.ensure();
    }

    /**
     * Example: mask 2 with offset 15 stores offset 0, while mask 0 keeps 15; the viewModel
     * argument is never read.
     */
    public static void updateProgress(ReadBookViewModel viewModel, int index, int offset, int mask) {
        // Bit 2 of the mask means the offset was not given
        if ((mask & 2) != 0) {
            offset = 0;
        }
        ReadBook session = ReadBook.INSTANCE;
        // Indices at or above positionLimit change nothing at all; the check sets no lower bound.
        if (index < ReadBook.positionLimit) {
            // The session's cached chapter, pages and text are dropped before the position moves,
            // so none of them carries over to the new index.
            ReadBook.cachedChapter = null;
            ReadBook.cachedPages = null;
            ReadBook.cachedText = null;
            ReadBookActivity menuCallback = ReadBook.callBack;
            if (menuCallback != null) {
                // If a reading screen is open, it is asked to show its current chapter again
                // before the position changes.
                menuCallback.showChapter(menuCallback.durChapterIndex);
            }
            // Position and offset are assigned before savePosition and update are called.
            ReadBook.position = index;
            ReadBook.offset = offset;
            ReadBook.savePosition();
            session.loadContent(true, new ReadLambda(10));
        }
    }

    public final void checkLocalBookFileExist(Book book) {
        // Books that are not local are skipped, with no coroutine started.
        if (BookHelper.isLocalBook(book)) {
            execute(new ReadBookViewModel$checkLocalBookFileExist$1(book, null)).errorCallback = new Coroutine.Callback(new ReadBookViewModel$checkLocalBookFileExist$2(this, null));
        }
    }

    public final void initData(Intent intent, LazySupplier lazySupplier) {
        Coroutine coroutine = execute(new ReadBookViewModel$initData$1(intent, this, null));
        // The lazySupplier reaches only the success step; the error and finally steps do not
        // receive it.
        coroutine.successCallback = new Coroutine.Callback(new ReadBookViewModel$initData$2(lazySupplier, null));
        coroutine.errorCallback = new Coroutine.Callback(new ReadBookViewModel$initData$3(null));
        coroutine.finallyCallback = new Coroutine.Callback(new ReadBookViewModel$initData$4(null));
    }

    public final void loadChapterList(Book book) {
        // Chapter lists are loaded only for local books, and the error and success callbacks both
        // get this view model.
        if (BookHelper.isLocalBook(book)) {
            Coroutine coroutine =
                    execute(new ReadBookViewModel$loadChapterList$1(book, null));
            coroutine.errorCallback = new Coroutine.Callback(new ReadBookViewModel$loadChapterList$2(this, null));
            coroutine.successCallback = new Coroutine.Callback(new ReadBookViewModel$loadChapterList$3(this, null));
        }
    }
}
