package com.github.solvolix.ui.book.read.pdf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ActivityRunnable;
import app.core.PdfThumbnailBinding;

/**
 * The PDF reader's thumbnail panel; scrolls its list to the page being read once shown.
 */
public final class PdfThumbnailFragment extends Fragment {
    public PdfThumbnailBinding binding;
    /** The page being read. */
    public int currentPosition;

    public PdfThumbnailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        binding = new PdfThumbnailBinding(recyclerView, recyclerView);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(new ActivityRunnable(this, 6));
    }
}
