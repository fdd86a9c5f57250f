package com.github.solvolix.ui.book.read.pdf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ActivityRunnable;
import app.core.FragmentRemoveClickListener;
import app.core.PdfFile;
import app.core.ThemeColors;

import com.caldevia.file.manager.R;
import com.github.solvolix.ui.book.read.PdfActivity;
import app.core.PdfThumbnailBinding;

/**
 * The PDF reader's thumbnail panel, a page and its number a row; scrolls its list to the page being read once shown.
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
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.eb_item_pdf_thumbnail, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PDFThumbnailView page = holder.itemView.findViewById(R.id.page_view);
                page.setPdfFile(file);
                page.loadPage(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_index)).setText(String.valueOf(position + 1));
                // A tapped page opens in the reader and the panel closes.
                holder.itemView.setOnClickListener(v -> {
                    reader.getBinding().pdfView.f(holder.getLayoutPosition());
                    new FragmentRemoveClickListener(PdfThumbnailFragment.this).onClick(v);
                });
            }

            @Override
            public int getItemCount() {
                return file == null ? 0 : file.getPageCount();
            }
        });
        binding = new PdfThumbnailBinding(recyclerView, recyclerView);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(new ActivityRunnable(this, 6));
    }
}
