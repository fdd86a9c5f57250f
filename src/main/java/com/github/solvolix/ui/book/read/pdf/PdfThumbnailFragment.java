package com.github.solvolix.ui.book.read.pdf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ActivityRunnable;
import app.core.FragmentRemoveClickListener;
import app.core.PdfFile;
import app.core.ThemeColors;

import com.github.solvolix.ui.book.read.PdfActivity;
import app.core.PdfThumbnailBinding;

/**
 * The PDF reader's thumbnail panel, a page and its number a row (ThumbnailAdapter), the page being read marked; scrolls
 * its list to that page once shown.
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
        recyclerView.setBackgroundColor(ThemeColors.backgroundColor(inflater.getContext()));
        PdfActivity reader = (PdfActivity) requireActivity();
        PdfFile file = reader.getBinding().pdfView.i;
        ThumbnailAdapter adapter = new ThumbnailAdapter(file, page -> {
            // A tapped page opens in the reader and the panel closes.
            reader.getBinding().pdfView.f(page);
            new FragmentRemoveClickListener(PdfThumbnailFragment.this).onClick(recyclerView);
        });
        adapter.setSelectedIndex(currentPosition);
        recyclerView.setAdapter(adapter);
        binding = new PdfThumbnailBinding(recyclerView, recyclerView);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(new ActivityRunnable(this, 6));
    }
}
