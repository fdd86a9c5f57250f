/*
 * Callback shared by the bookmark and chapter-list fragments, where kind picks the branch. Kind 0
 * expects a BookmarkFragment owner and a Book argument: it stores the book's durChapterIndex, then
 * reloads bookmarks for the book held in the fragment's view model. Any other kind expects a
 * ChapterListFragment and reloads chapters for its view model's book. Each reload runs as a
 * coroutine in the fragment's lifecycle scope and is skipped while no book is loaded. A kind that
 * doesn't match the owner's type fails with a ClassCastException. Unit is returned in every case.
 */
package com.github.solvolix.ui.book.toc;

import com.github.solvolix.data.entities.Book;

import androidx.lifecycle.LifecycleOwnerKt;

import app.core.BaseTitleBarFragment;
import app.core.CoroutineRunner;
import app.core.SqlCallable;
import kotlin.Unit;
import kotlin.reflect.KProperty;

public final class TocFragmentAction implements SqlCallable {
    public final int kind;
    public final BaseTitleBarFragment owner;

    public TocFragmentAction(BaseTitleBarFragment baseActivity, int num) {
        this.kind = num;
        this.owner = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int num = this.kind;
        Unit result = Unit.INSTANCE;
        BaseTitleBarFragment baseActivity = this.owner;
        switch (num) {
            case 0:
                BookmarkFragment bookmarkFragment = (BookmarkFragment) baseActivity;
                Book book = (Book) obj;
                KProperty[] properties = BookmarkFragment.delegatedProperties;
                bookmarkFragment.durChapterIndex = book.getDurChapterIndex();
                // The reload uses the view model's current book, not the Book passed in; only the
                // chapter index is taken from the argument.
                Book value = (Book) bookmarkFragment.viewModelDelegate.getValue().bookLiveData.getValue();
                if (value != null) {
                    CoroutineRunner.launch(LifecycleOwnerKt.getLifecycleScope(bookmarkFragment), null, null, new BookmarkFragment.ReloadBookmarksTask(null, value, bookmarkFragment, null), 3);
                }
                return result;
            default:
                ChapterListFragment chapterListFragment = (ChapterListFragment) baseActivity;
                Integer num2 = (Integer) obj;
                KProperty[] properties2 = ChapterListFragment.delegatedProperties;
                Book value2 = (Book) chapterListFragment.viewModelDelegate.getValue().bookLiveData.getValue();
                if (value2 != null) {
                    CoroutineRunner.launch(LifecycleOwnerKt.getLifecycleScope(chapterListFragment), null, null, new ChapterListFragment.ReloadChaptersTask(chapterListFragment, value2, null), 3);
                }
                return result;
        }
    }
}
