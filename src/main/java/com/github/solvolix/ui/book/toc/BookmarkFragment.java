package com.github.solvolix.ui.book.toc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.github.solvolix.data.entities.Book;

import app.core.ActionDispatcher;
import app.core.BaseTitleBarFragment;

import app.core.BookmarkAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;

/**
 * The bookmark tab of the table of contents.
 */
public final class BookmarkFragment extends BaseTitleBarFragment {
    public static final KProperty[] delegatedProperties = new KProperty[0];
    public final Lazy<BookmarkAdapter> adapterDelegate = LazyKt.lazy(() -> new BookmarkAdapter(this));
    private TocListBinding binding;
    /** The chapter being read. */
    public int durChapterIndex;
    /** The table of contents' view model, shared with the activity. */
    public final Lazy<ChapterListViewModel> viewModelDelegate = LazyKt.lazy(() -> new ViewModelProvider(requireActivity(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(ChapterListViewModel.class));

    public BookmarkFragment() {
        super(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new TocListBinding(new TocListView(inflater.getContext()));
        return binding.list;
    }

    @Override
    public void initViews(View containerView) {
        binding.list.setAdapter(adapterDelegate.getValue());
        adapterDelegate.getValue().reload();
    }

    public final TocListBinding getBinding() {
        return binding;
    }

    // The body of the bookmark tab's reload for a book: its bookmarks are shown again
    public static final class ReloadBookmarksTask implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
        public final Book book;
        public final BookmarkFragment fragment;

        public ReloadBookmarksTask(Object searchKey, Book book, BookmarkFragment fragment, Continuation<?> completion) {
            this.book = book;
            this.fragment = fragment;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
            return new ActionDispatcher(fragment, 12).invoke(Boolean.TRUE);
        }
    }
}
