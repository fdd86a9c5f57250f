package com.github.solvolix.ui.book.toc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.github.solvolix.data.entities.BookChapter;

import java.util.ArrayList;
import java.util.List;

import app.core.BaseTitleBarFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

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
}
