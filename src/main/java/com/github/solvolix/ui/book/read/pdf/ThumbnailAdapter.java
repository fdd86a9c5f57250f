/*
 * Feeds a RecyclerView of PDF page thumbnails, one item per page of the given file. Each bind
 * loads the thumbnail for its position and styles a 1-based page label, highlighting the single
 * selected index with the accent color and a rounded background. Recycling cancels a pending load
 * and blanks the view so reused holders do not show a stale page. Clicks report the holder's
 * current layout position to the listener.
 */
package com.github.solvolix.ui.book.read.pdf;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.solvolix.R;

import app.core.DimenUtils;
import app.core.PdfFile;
import caldevia.DrawableBuilder;
import caldevia.ThemeUtils;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

    private final PdfFile pdfFile;
    private final OnThumbnailClickListener listener;
    /**
     * Starts at page 0, so the first page is highlighted before any call to setSelectedIndex.
     */
    private int selectedIndex = 0;

    public ThumbnailAdapter(PdfFile pdfFile, OnThumbnailClickListener listener) {
        this.pdfFile = pdfFile;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.eb_item_pdf_thumbnail, parent, false);
        ThumbnailViewHolder holder = new ThumbnailViewHolder(itemView);
        holder.thumbnailView.setPdfFile(pdfFile);
        // The view type is handed over as a page index here. The page actually rendered is chosen
        // per bind by loadThumbnail(position).
        holder.thumbnailView.setPageIndex(viewType);
        holder.itemView.setOnClickListener(v -> onItemClicked(holder, v));
        return holder;
    }

    private void onItemClicked(ThumbnailViewHolder holder, View v) {
        if (listener != null) {
            // The position is read at click time rather than captured at creation, so a recycled
            // holder reports the page it currently shows.
            listener.onThumbnailClick(holder.getLayoutPosition());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {
        holder.thumbnailView.loadPage(position);
        int primaryColor = ThemeUtils.getAccentColor(holder.thumbnailView.getContext());
        // Displayed 1-based: position 0 shows "1".
        holder.indexText.setText("" + (position + 1));
        if (position == this.selectedIndex) {
            holder.indexText.setTextColor(primaryColor);
            Drawable shape = DrawableBuilder.Companion
                    .newBuilder()
                    .solidColor(ThemeUtils.getSelectedBackgroundColor(holder.thumbnailView.getContext()))
                    .cornerRadius(DimenUtils.dpToPx(20))
                    .build();
            holder.indexText.setBackground(shape);
            holder.thumbnailView.setItemSelected(true);
        } else {
            int primaryTextColor = ThemeUtils.getPrimaryTextColor(holder.thumbnailView.getContext());
            holder.indexText.setTextColor(primaryTextColor);
            Drawable shape = DrawableBuilder.Companion
                    .newBuilder()
                    .solidColor(ThemeUtils.getBackgroundColor(holder.thumbnailView.getContext()))
                    .cornerRadius(DimenUtils.dpToPx(20))
                    .build();
            holder.indexText.setBackground(shape);
            holder.thumbnailView.setItemSelected(false);
        }
    }

    @Override
    public void onViewRecycled(@NonNull ThumbnailViewHolder holder) {
        holder.thumbnailView.cancelLoad();
        // The view stays hidden with no bitmap until a later load fills it, which avoids flashing
        // the previous page.
        holder.thumbnailView.setVisibility(View.INVISIBLE);
        holder.thumbnailView.setImageBitmap(null);
        holder.thumbnailView.setItemSelected(false);
    }

    @Override
    public int getItemCount() {
        // A null file yields an empty list instead of failing.
        return pdfFile == null ? 0 : pdfFile.getPageCount();
    }

    public void setSelectedIndex(int selectedIndex) {
        int pre = this.selectedIndex;
        this.selectedIndex = selectedIndex;
        // Both the old and new items are rebound so the highlight moves. For example, going from 2
        // to 5 rebinds items 2 and 5. Passing the current index notifies the same item twice.
        notifyItemChanged(pre);
        notifyItemChanged(selectedIndex);
    }

    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        PDFThumbnailView thumbnailView;
        TextView indexText;

        public ThumbnailViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.page_view);
            indexText = itemView.findViewById(R.id.tv_index);
        }
    }

    interface OnThumbnailClickListener {
        void onThumbnailClick(int page);
    }
}
