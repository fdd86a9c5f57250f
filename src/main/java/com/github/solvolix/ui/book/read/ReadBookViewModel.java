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
import android.net.Uri;
import android.widget.Toast;

import com.github.solvolix.data.AppDatabaseKt;
import com.github.solvolix.data.entities.Book;
import com.github.solvolix.data.entities.BookChapter;
import com.github.solvolix.help.coroutine.Coroutine;
import com.github.solvolix.model.ReadBook;
import com.vallenix.fileexplorer.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import com.github.solvolix.base.BaseViewModel;
import app.core.BookHelper;
import app.core.LazySupplier;
import app.core.LiveValue;
import app.core.ModelInit;
import app.core.ReadLambda;
import app.core.UriSource;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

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
            execute(new CheckBookFileTask(book, null)).errorCallback = new Coroutine.Callback(new BookFileMissingCallback(this, null));
        }
    }

    public final void initData(Intent intent, LazySupplier lazySupplier) {
        Coroutine coroutine = execute(new OpenBookTask(intent, this, null));
        // The lazySupplier reaches only the success step; the error and finally steps do not
        // receive it.
        coroutine.successCallback = new Coroutine.Callback(new FollowUpCallback(lazySupplier, null));
        coroutine.errorCallback = new Coroutine.Callback(new ShowErrorCallback(null));
        coroutine.finallyCallback = new Coroutine.Callback(new SavePositionCallback(null));
    }

    public final void loadChapterList(Book book) {
        // Chapter lists are loaded only for local books, and the error and success callbacks both
        // get this view model.
        if (BookHelper.isLocalBook(book)) {
            Coroutine coroutine =
                    execute(new LoadChaptersTask(book, null));
            coroutine.errorCallback = new Coroutine.Callback(new ChaptersFailedCallback(this, null));
            coroutine.successCallback = new Coroutine.Callback(new ChaptersLoadedCallback(this, null));
        }
    }

    // The body of checkLocalBookFileExist's coroutine: a local book's file (a path, or a uri the resolver opens) must exist.
    public static final class CheckBookFileTask implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
        public final Book book;

        public CheckBookFileTask(Book book, Continuation<?> completion) {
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

    // checkLocalBookFileExist's error step: the book's file is gone, so nothing is loading and the error is shown.
    public static final class BookFileMissingCallback implements Function3<CoroutineScope, Object, Continuation<? super kotlin.Unit>, Object> {
        public final ReadBookViewModel viewModel;

        public BookFileMissingCallback(ReadBookViewModel viewModel, Continuation<?> completion) {
            this.viewModel = viewModel;
        }

        @Override
        public Object invoke(CoroutineScope scope, Object error, Continuation<? super kotlin.Unit> continuation) {
            viewModel.loading.postValue(Boolean.FALSE);
            return new ShowErrorCallback(null).invoke(scope, error, continuation);
        }
    }

    // The body of initData's coroutine: the intent's book (stored, or new and stored now) becomes the session's book;
    // then its file is checked and its chapters are read.
    public static final class OpenBookTask implements Function2<CoroutineScope, Continuation<? super Book>, Object> {
        public final Intent intent;
        public final ReadBookViewModel viewModel;

        public OpenBookTask(Intent intent, ReadBookViewModel viewModel, Continuation<?> completion) {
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

    // initData's success step: runs the caller's follow-up, if it gave one.
    public static final class FollowUpCallback implements Function3<CoroutineScope, Object, Continuation<? super kotlin.Unit>, Object> {
        public final LazySupplier lazySupplier;

        public FollowUpCallback(LazySupplier lazySupplier, Continuation<?> completion) {
            this.lazySupplier = lazySupplier;
        }

        @Override
        public Object invoke(CoroutineScope scope, Object book, Continuation<? super kotlin.Unit> continuation) {
            if (lazySupplier != null) {
                lazySupplier.invoke();
            }
            return kotlin.Unit.INSTANCE;
        }
    }

    // The body of loadChapterList's coroutine: the book's chapters, read as the reading screen reads them.
    public static final class LoadChaptersTask implements Function2<CoroutineScope, Continuation<? super List<BookChapter>>, Object> {
        public final Book book;

        public LoadChaptersTask(Book book, Continuation<?> completion) {
            this.book = book;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super List<BookChapter>> continuation) {
            List<BookChapter> chapters = new ArrayList<>();
            List<String> texts = new ArrayList<>();
            try {
                // A content uri is read from its copy in the cache, as the reading screen gets it (UriSource.copyToCache).
                UriSource source = new UriSource(Uri.parse(book.getBookUrl()));
                if ("content".equals(source.uri.getScheme())) {
                    source.copyToCache(App.getInstance(), scope);
                }
                ReadBookActivity.readBook(new File(source.cachePath != null ? source.cachePath : source.uri.getPath()), chapters, texts);
            } catch (Exception e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
            return chapters;
        }
    }

    // loadChapterList's error step: the chapters could not be read, so nothing is loading and the error is shown.
    public static final class ChaptersFailedCallback implements Function3<CoroutineScope, Object, Continuation<? super kotlin.Unit>, Object> {
        public final ReadBookViewModel viewModel;

        public ChaptersFailedCallback(ReadBookViewModel viewModel, Continuation<?> completion) {
            this.viewModel = viewModel;
        }

        @Override
        public Object invoke(CoroutineScope scope, Object error, Continuation<? super kotlin.Unit> continuation) {
            viewModel.loading.postValue(Boolean.FALSE);
            return new ShowErrorCallback(null).invoke(scope, error, continuation);
        }
    }

    // loadChapterList's success step: the session now has that many chapters to move between, and nothing is loading.
    public static final class ChaptersLoadedCallback implements Function3<CoroutineScope, Object, Continuation<? super kotlin.Unit>, Object> {
        public final ReadBookViewModel viewModel;

        public ChaptersLoadedCallback(ReadBookViewModel viewModel, Continuation<?> completion) {
            this.viewModel = viewModel;
        }

        @Override
        public Object invoke(CoroutineScope scope, Object chapters, Continuation<? super kotlin.Unit> continuation) {
            ReadBook.positionLimit = ((List) chapters).size();
            viewModel.loading.postValue(Boolean.FALSE);
            return kotlin.Unit.INSTANCE;
        }
    }

    // initData's error step (also the other steps' errors): tells the user why the book did not open.
    public static final class ShowErrorCallback implements Function3<CoroutineScope, Object, Continuation<? super kotlin.Unit>, Object> {
        public ShowErrorCallback(Continuation<?> completion) {
        }

        @Override
        public Object invoke(CoroutineScope scope, Object error, Continuation<? super kotlin.Unit> continuation) {
            Toast.makeText(App.getInstance(), String.valueOf(((Throwable) error).getLocalizedMessage()), Toast.LENGTH_SHORT).show();
            return kotlin.Unit.INSTANCE;
        }
    }

    // initData's finally step: the session's book, opened or not, keeps the position it is at.
    public static final class SavePositionCallback implements Function3<CoroutineScope, Object, Continuation<? super kotlin.Unit>, Object> {
        public SavePositionCallback(Continuation<?> completion) {
        }

        @Override
        public Object invoke(CoroutineScope scope, Object value, Continuation<? super kotlin.Unit> continuation) {
            ReadBook.savePosition();
            return kotlin.Unit.INSTANCE;
        }
    }
}
