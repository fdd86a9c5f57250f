package com.github.solvolix.ui.book.toc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.github.solvolix.data.entities.Book;
import com.github.solvolix.data.entities.BookChapter;
import com.github.solvolix.ui.book.read.ReadBookActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.ActionDispatcher;
import app.core.BaseTitleBarFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;

/**
 * The chapter tab of the table of contents.
 */
public final class ChapterListFragment extends BaseTitleBarFragment {
    public static final KProperty[] delegatedProperties = new KProperty[0];
    /** The book's chapters and the one being read. */
    public final List<BookChapter> chapters = new ArrayList<>();
    public int durChapterIndex;
    private TocListBinding binding;
    private ChapterListAdapter chapterAdapter;
    /** The table of contents' view model, shared with the activity. */
    public final Lazy<ChapterListViewModel> viewModelDelegate = LazyKt.lazy(() -> new ViewModelProvider(requireActivity(),
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(ChapterListViewModel.class));

    public ChapterListFragment() {
        super(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new TocListBinding(new TocListView(inflater.getContext()));
        chapterAdapter = new ChapterListAdapter(inflater.getContext(), this);
        return binding.list;
    }

    @Override
    public void initViews(View containerView) {
        binding.list.setAdapter(chapterAdapter);
        chapterAdapter.reload();
    }

    public final TocListBinding getBinding() {
        return binding;
    }

    public final ChapterListAdapter getChapterAdapter() {
        return chapterAdapter;
    }

    // The body of the chapter list's change step: the list goes to the chapter being read
    public static final class ScrollToCurrentTask implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
        public final ChapterListFragment fragment;

        public ScrollToCurrentTask(ChapterListFragment fragment, Continuation<?> completion) {
            this.fragment = fragment;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
            if (fragment.getBinding() != null) {
                fragment.getBinding().list.scrollToPosition(Math.max(fragment.durChapterIndex, 0));
            }
            return kotlin.Unit.INSTANCE;
        }
    }

    // The body of the chapter tab's reload: the book's chapters are read again and shown, the one read last marked
    public static final class ReloadChaptersTask implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
        public final ChapterListFragment fragment;
        public final Book book;

        public ReloadChaptersTask(ChapterListFragment fragment, Book book, Continuation<?> completion) {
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
}
