package com.github.solvolix.ui.book.toc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.core.BaseTitleBarFragment;

import app.core.BookmarkAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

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
}
