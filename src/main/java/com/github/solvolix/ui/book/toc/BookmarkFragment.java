package com.github.solvolix.ui.book.toc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.core.BookmarkAdapter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;

/**
 * The bookmark tab of the table of contents.
 */
public final class BookmarkFragment extends Fragment {
    public static final KProperty[] delegatedProperties = new KProperty[0];
    public final Lazy<BookmarkAdapter> adapterDelegate = LazyKt.lazy(() -> new BookmarkAdapter(this));
    private TocListBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new TocListBinding(new TocListView(inflater.getContext()));
        binding.list.setAdapter(adapterDelegate.getValue());
        adapterDelegate.getValue().reload();
        return binding.list;
    }

    public final TocListBinding getBinding() {
        return binding;
    }
}
